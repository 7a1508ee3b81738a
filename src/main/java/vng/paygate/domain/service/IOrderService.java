/*
 * Declares loading of a String-keyed response table that may fail with TechniqueException.
 */
package vng.paygate.domain.service;

import java.util.Map;

import vng.paygate.domain.bo.BoBaseResponse;
import vng.paygate.domain.exception.TechniqueException;

public abstract interface IOrderService {
	public Map<String, BoBaseResponse> loadResponseTable() throws TechniqueException;
}
