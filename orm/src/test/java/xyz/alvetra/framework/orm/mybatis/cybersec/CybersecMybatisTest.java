/*
 * Round-trips a member row through MyBatis on the TestDb database to check both ways of protecting
 * a column. The parameter and result-set interceptors handle the @Cybersec field, while type
 * handlers named in the SQL encrypt one column and escape another. Each test inserts through the
 * mapper, reads the raw column with JdbcTemplate to see what was stored, then reads back through
 * the mapper to see it restored.
 */
package xyz.alvetra.framework.orm.mybatis.cybersec;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import javax.sql.DataSource;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Options;
import org.apache.ibatis.annotations.Result;
import org.apache.ibatis.annotations.Results;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.mapping.Environment;
import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;
import org.apache.ibatis.transaction.jdbc.JdbcTransactionFactory;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import xyz.alvetra.framework.common.utils.CybersecUtils;
import xyz.alvetra.framework.orm.TestDb;
import xyz.alvetra.framework.orm.annotations.Cybersec;
import xyz.alvetra.framework.orm.mybatis.CybersecTypeHandler;
import xyz.alvetra.framework.orm.mybatis.UnicodeTypeHandler;

class CybersecMybatisTest {

    public static class Member {
        public Long id;
        @Cybersec
        public String phone;
        public String secret;
        public String nickname;
    }

    public interface MemberMapper {
        @Insert("insert into cybersec_member (phone, secret, nickname) values (#{phone}, "
                + "#{secret,typeHandler=xyz.alvetra.framework.orm.mybatis.CybersecTypeHandler}, "
                + "#{nickname,typeHandler=xyz.alvetra.framework.orm.mybatis.UnicodeTypeHandler})")
        @Options(useGeneratedKeys = true, keyProperty = "id")
        int insert(Member member);

        @Select("select * from cybersec_member where id = #{id}")
        @Results({@Result(column = "secret", property = "secret", typeHandler = CybersecTypeHandler.class),
                @Result(column = "nickname", property = "nickname", typeHandler = UnicodeTypeHandler.class)})
        Member select(Long id);
    }

    static SqlSession session;
    static MemberMapper mapper;
    static JdbcTemplate jdbc;

    @BeforeAll
    static void start() {
        DataSource dataSource = TestDb.dataSource();
        jdbc = new JdbcTemplate(dataSource);
        // if not exists lets repeated runs reuse the table. Rows from earlier runs remain, but
        // each test reads only the id it inserted.
        jdbc.execute("create table if not exists cybersec_member (id bigint auto_increment primary key, "
                + "phone varchar(255), secret varchar(255), nickname varchar(255))");
        Configuration configuration = new Configuration(new Environment("test", new JdbcTransactionFactory(), dataSource));
        configuration.addInterceptor(new ParameterCybersecInterceptor());
        configuration.addInterceptor(new ResultSetCybersecInterceptor());
        configuration.addMapper(MemberMapper.class);
        // openSession(true) autocommits, so JdbcTemplate, on its own connection, can see each
        // insert.
        session = new SqlSessionFactoryBuilder().build(configuration).openSession(true);
        mapper = session.getMapper(MemberMapper.class);
    }

    @AfterAll
    static void stop() {
        session.close();
    }

    /**
     * useGeneratedKeys writes the new id back into the member, and row and select then look it up.
     */
    static Member insert(String phone, String secret, String nickname) {
        Member member = new Member();
        member.phone = phone;
        member.secret = secret;
        member.nickname = nickname;
        mapper.insert(member);
        return member;
    }

    static Map<String, Object> row(Long id) {
        return jdbc.queryForMap("select phone, secret, nickname from cybersec_member where id = ?", id);
    }

    @Test
    void cybersecFieldIsStoredEncryptedAndReadPlain() {
        Member member = insert("13800138000", null, null);
        // The caller's object is expected to hold plain text after the insert, even though the
        // stored column is encrypted.
        assertEquals("13800138000", member.phone);
        assertEquals(CybersecUtils.encrypt("13800138000"), row(member.id).get("phone"));
        assertEquals("13800138000", mapper.select(member.id).phone);
    }

    @Test
    void typeHandlersEncryptAndEscapeTheColumn() {
        Member member = insert(null, "pin 1234", "cat 😀");
        Map<String, Object> row = row(member.id);
        assertEquals(CybersecUtils.encrypt("pin 1234"), row.get("secret"));
        // The column is expected to hold each character as a backslash-u escape, with the emoji
        // taking two escapes.
        assertEquals("\\u0063\\u0061\\u0074\\u0020\\ud83d\\ude00", row.get("nickname"));
        Member read = mapper.select(member.id);
        assertEquals("pin 1234", read.secret);
        assertEquals("cat 😀", read.nickname);
    }
}
