/*
 * Loads the response table by handing an empty map to the mapper, which fills it as an output
 * parameter, then indexes the returned rows by detail response code in a sorted TreeMap; when no
 * "lstRecords" entry is present, a TechniqueException is thrown instead.
 */
package vng.paygate.domain.service.impl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import vng.paygate.domain.bo.BoBaseResponse;
import vng.paygate.domain.dao.ibatis.mapper.OrderMapper;
import vng.paygate.domain.exception.TechniqueException;
import vng.paygate.domain.service.IOrderService;

public class OrderServiceImpl implements IOrderService {
	private OrderMapper orderMapper;
    
    public void setOrderMapper(OrderMapper orderMapper) {
        this.orderMapper = orderMapper;
    }

	@Override
    public Map<String, BoBaseResponse> loadResponseTable() throws TechniqueException {
		// the mapper puts its result rows into "lstRecords"
		Map<String, Object> map = new HashMap<String, Object>();
		this.orderMapper.loadResponseTable(map);
		if(map != null && map.get("lstRecords") != null) {
			@SuppressWarnings("unchecked")
			List<BoBaseResponse> resTable = (List<BoBaseResponse>) map.get("lstRecords");
			Map<String, BoBaseResponse> rs = new TreeMap<String, BoBaseResponse>();
			for(BoBaseResponse res : resTable) {
				// Rows sharing a detail response code overwrite each other, so the last one wins;
				// a null code makes TreeMap.put throw NullPointerException.
				rs.put(res.getDetailResponseCode(), res);
			}
			return rs;
		}
	    throw new TechniqueException("Cannot load response table from database");		
	}	
}
