/*
 * Empty abstract base type with no fields or behavior.
 */
package vng.paygate.domain.bo;

public abstract class BoBase {

}
