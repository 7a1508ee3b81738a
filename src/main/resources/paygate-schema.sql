-- PostgreSQL schema of the response-code table read by OrderMapper.loadResponseTable.
CREATE TABLE IF NOT EXISTS response_code (
    detail_response_code VARCHAR(20) PRIMARY KEY,
    group_response_code VARCHAR(20),
    detail_description VARCHAR(500)
);

CREATE OR REPLACE FUNCTION load_response_table(OUT lst_records refcursor) AS $$
BEGIN
    OPEN lst_records FOR
        SELECT detail_response_code, group_response_code, detail_description FROM response_code;
END;
$$ LANGUAGE plpgsql;
