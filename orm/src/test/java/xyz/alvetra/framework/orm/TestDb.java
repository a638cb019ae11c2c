/*
 * Each setting is read from a system property, then an environment variable, then a local
 * fallback. Every call to dataSource builds a new DriverManagerDataSource, which does not pool
 * connections.
 */
package xyz.alvetra.framework.orm;

import javax.sql.DataSource;

import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * The MariaDB database that .ci/run starts, read from system properties or the environment.
 */
public final class TestDb {

    /**
     * Private constructor, since the class has only static helpers.
     */
    private TestDb() {}

    private static String setting(String property, String env, String fallback) {
        return System.getProperty(property, System.getenv().getOrDefault(env, fallback));
    }

    public static DataSource dataSource() {
        return new DriverManagerDataSource(setting("jdbc.url", "JDBC_URL", "jdbc:mariadb://127.0.0.1:3306/alvetra_test"),
                setting("jdbc.user", "JDBC_USER", "alvetra"), setting("jdbc.password", "JDBC_PASSWORD", "alvetra"));
    }
}
