/*
 * Starts a small Spring context that wires a DataSource, a MyBatis session factory, the
 * ExecIfaceDAO mapper and the repository. It runs schema.sql and empties the two tables once,
 * before all tests. One test walks the mapper through insert, select, full and selective update, a
 * dynamic-SQL where and count, and delete. The others check the repository's count by iface code
 * and its lookup of interfaces linked to a flow.
 */
package xyz.alvetra.framework.orm.repository;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Date;
import java.util.List;

import javax.sql.DataSource;

import org.apache.ibatis.session.SqlSessionFactory;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.mybatis.dynamic.sql.SqlBuilder;
import org.mybatis.spring.SqlSessionFactoryBean;
import org.mybatis.spring.mapper.MapperFactoryBean;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

import xyz.alvetra.framework.orm.TestDb;
import xyz.alvetra.framework.orm.repository.dao.ExecIfaceDAO;
import xyz.alvetra.framework.orm.repository.g.entity.ExecIface;
import xyz.alvetra.framework.orm.repository.g.mapper.ExecIfaceDynamicSqlSupport;

class ExecIfaceRepositoryTest {

    @Configuration
    static class Host {
        @Bean
        DataSource dataSource() {
            return TestDb.dataSource();
        }

        @Bean
        SqlSessionFactoryBean sqlSessionFactory(DataSource dataSource) {
            SqlSessionFactoryBean factory = new SqlSessionFactoryBean();
            factory.setDataSource(dataSource);
            return factory;
        }

        @Bean
        MapperFactoryBean<ExecIfaceDAO> execIfaceDAO(SqlSessionFactory sqlSessionFactory) {
            MapperFactoryBean<ExecIfaceDAO> mapper = new MapperFactoryBean<>(ExecIfaceDAO.class);
            mapper.setSqlSessionFactory(sqlSessionFactory);
            return mapper;
        }

        @Bean
        ExecIfaceRepository execIfaceRepository() {
            return new ExecIfaceRepository();
        }
    }

    static AnnotationConfigApplicationContext context;
    static ExecIfaceDAO dao;
    static ExecIfaceRepository repository;
    static JdbcTemplate jdbc;

    @BeforeAll
    static void start() {
        context = new AnnotationConfigApplicationContext(Host.class);
        // The schema runs before the deletes so the tables exist. Rows are cleared only once, so
        // tests in a run share data, which is why each test uses its own iface codes.
        new ResourceDatabasePopulator(new ClassPathResource("schema.sql")).execute(context.getBean(DataSource.class));
        jdbc = new JdbcTemplate(context.getBean(DataSource.class));
        jdbc.update("delete from exec_iface");
        jdbc.update("delete from exec_flow_iface_link");
        dao = context.getBean(ExecIfaceDAO.class);
        repository = context.getBean(ExecIfaceRepository.class);
    }

    @AfterAll
    static void stop() {
        context.close();
    }

    /**
     * A fixed create time lets the read-back compare Dates for equality, and status 1 is what the
     * flow lookup asserts.
     */
    static ExecIface iface(String name, String code) {
        ExecIface record = new ExecIface();
        record.setIfaceName(name);
        record.setIfaceCode(code);
        record.setStatus(1);
        record.setCreateTime(new Date(1700000000000L));
        return record;
    }

    @Test
    void mapperCrud() {
        ExecIface record = iface("orders", "crud-1");
        // insert returns the affected row count and is expected to set the generated id on the
        // record.
        assertEquals(1, dao.insert(record));
        assertNotNull(record.getIfaceId());
        ExecIface selective = iface("stock", "crud-2");
        selective.setConfig("{}");
        dao.insertSelective(selective);
        ExecIface read = dao.selectByPrimaryKey(record.getIfaceId());
        assertEquals("orders", read.getIfaceName());
        assertEquals(new Date(1700000000000L), read.getCreateTime());
        assertEquals("{}", dao.selectByPrimaryKey(selective.getIfaceId()).getConfig());

        read.setIfaceName("orders v2");
        // updateByPrimaryKey writes every column, nulls included. The selective patch below holds
        // only the id and postScript, and it must leave the new name in place.
        read.setPreScript(null);
        dao.updateByPrimaryKey(read);
        ExecIface patch = new ExecIface();
        patch.setIfaceId(record.getIfaceId());
        patch.setPostScript("done()");
        dao.updateByPrimaryKeySelective(patch);
        List<ExecIface> found = dao.selectByExample().where(ExecIfaceDynamicSqlSupport.ifaceCode, SqlBuilder.isEqualTo("crud-1")).build().execute();
        assertEquals(1, found.size());
        assertEquals("orders v2", found.get(0).getIfaceName());
        assertEquals("done()", found.get(0).getPostScript());
        // isLike crud-% matches crud-1 and crud-2, both still present before the delete, giving 2.
        assertEquals(2L, dao.countByExample().where(ExecIfaceDynamicSqlSupport.ifaceCode, SqlBuilder.isLike("crud-%")).build().execute());

        assertEquals(1, dao.deleteByPrimaryKey(record.getIfaceId()));
        assertNull(dao.selectByPrimaryKey(record.getIfaceId()));
    }

    @Test
    void countByIfaceCodeCountsTheOthers() {
        ExecIface first = iface("a", "dup");
        ExecIface second = iface("b", "dup");
        dao.insert(first);
        dao.insert(second);
        // With no id, every row with the code counts. With an id, that row is left out, giving 1.
        // An unused code gives 0.
        assertEquals(2, repository.countByIfaceCode(null, "dup"));
        assertEquals(1, repository.countByIfaceCode(first.getIfaceId(), "dup"));
        assertEquals(0, repository.countByIfaceCode(first.getIfaceId(), "none"));
    }

    @Test
    void dashboardSelectByFlowIdReturnsLinkedInterfaces() {
        ExecIface linked = iface("linked", "flow");
        dao.insert(linked);
        dao.insert(iface("unlinked", "flow"));
        // Only the first interface is linked to flow 7, so the other one with the same code must
        // not appear.
        jdbc.update("insert into exec_flow_iface_link (flow_id, iface_id) values (?, ?)", 7L, linked.getIfaceId());
        List<ExecIface> result = repository.dashboardSelectByFlowId(7L);
        assertEquals(1, result.size());
        assertEquals(linked.getIfaceId(), result.get(0).getIfaceId());
        assertEquals("linked", result.get(0).getIfaceName());
        // The lookup is expected to fill in name and status as well as the id.
        assertEquals(1, result.get(0).getStatus());
    }
}
