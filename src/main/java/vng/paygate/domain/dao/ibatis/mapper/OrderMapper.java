package vng.paygate.domain.dao.ibatis.mapper;

import java.util.Map;

/**
 * Implemented by MyBatis, which binds the method name to its statement id.
 */
public interface OrderMapper {

    public String loadResponseTable(Map params);

}
