package vng.paygate.domain.bo;

/**
 * Base of the module configs that an IConfigService exposes.
 */
public class BoModuleConfig {

}
