/*
 * Loads the response-code table through MyBatis from a PostgreSQL database: the schema script is
 * run, the table is filled with two known rows and loadResponseTable is read back as a map keyed
 * by detail code. A second test gives the service a mapper that returns null instead of a list and
 * expects a TechniqueException.
 */
package vng.paygate.domain.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.Map;

import org.apache.ibatis.datasource.unpooled.UnpooledDataSource;
import org.apache.ibatis.mapping.Environment;
import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;
import org.apache.ibatis.transaction.jdbc.JdbcTransactionFactory;
import org.junit.jupiter.api.Test;

import vng.paygate.domain.bo.BoBaseResponse;
import vng.paygate.domain.common.util.FileUtils;
import vng.paygate.domain.dao.ibatis.mapper.OrderMapper;
import vng.paygate.domain.exception.TechniqueException;

class OrderServiceImplTest {

    @Test
    void responseTableFromPostgres() throws Exception {
        // The db.url, db.user and db.password system properties override these connection
        // defaults.
        UnpooledDataSource dataSource = new UnpooledDataSource("org.postgresql.Driver",
                System.getProperty("db.url", "jdbc:postgresql://localhost:5432/paygate"),
                System.getProperty("db.user", "paygate"), System.getProperty("db.password", "paygate"));
        // JdbcTransactionFactory leaves commit and rollback to the session, and openSession()
        // below starts without auto-commit.
        Configuration configuration = new Configuration(new Environment("test", new JdbcTransactionFactory(), dataSource));
        // The mapper interface has to be registered before session.getMapper can return an
        // implementation of it.
        configuration.addMapper(OrderMapper.class);

        // everything runs in one transaction that is rolled back
        try (SqlSession session = new SqlSessionFactoryBuilder().build(configuration).openSession()) {
            Connection connection = session.getConnection();
            try (InputStream schema = getClass().getResourceAsStream("/paygate-schema.sql");
                    Statement statement = connection.createStatement()) {
                // The whole schema script is sent as a single statement string.
                statement.execute(FileUtils.converInputStreamToString(schema));
                // Clearing the table leaves exactly the two rows inserted below, whatever the
                // database held before.
                statement.execute("DELETE FROM response_code");
            }
            // VALUES is positional, so each row lists the detail code, group code and description
            // in the table's column order.
            try (PreparedStatement insert = connection.prepareStatement("INSERT INTO response_code VALUES (?, ?, ?)")) {
                for (String[] row : new String[][] {{"6004", "6", "Invalid checksum"}, {"1", "0", "Success"}}) {
                    insert.setString(1, row[0]);
                    insert.setString(2, row[1]);
                    insert.setString(3, row[2]);
                    insert.execute();
                }
            }

            OrderServiceImpl service = new OrderServiceImpl();
            service.setOrderMapper(session.getMapper(OrderMapper.class));
            Map<String, BoBaseResponse> table = service.loadResponseTable();

            // The key list is compared as a string, so this assertion also depends on the order in
            // which the map iterates.
            assertEquals("[1, 6004]", table.keySet().toString());
            assertEquals("6", table.get("6004").getGroupResponseCode());
            assertEquals("Invalid checksum", table.get("6004").getDetailDescription());
            assertEquals("Success", table.get("1").getDetailDescription());
            // PostgreSQL runs DDL inside transactions, so the rollback undoes the schema script as
            // well as the delete and the inserts.
            session.rollback();
        }
    }

    @Test
    void noRowsListIsAnError() {
        OrderServiceImpl service = new OrderServiceImpl();
        // The lambda stands in for the mapper's list query and returns null, which the service
        // must turn into an exception.
        service.setOrderMapper(params -> null);
        assertThrows(TechniqueException.class, service::loadResponseTable);
    }
}
