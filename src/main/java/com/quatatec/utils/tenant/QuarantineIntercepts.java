/*
 * Adds a company filter to SELECT statements before MyBatis prepares them. It reads the company id
 * from a JWT in the current HTTP request's "stageToken" header and appends an equality condition
 * on sys_company_id to the main table of each plain select. The enable flag and a comma-separated
 * list of ignored tables come from the plugin properties through setProperties and
 * QuarantineContextHolder, and are read again on every call. JSqlParser parses and re-renders the
 * SQL: set operations and FROM subqueries are handled by recursion, and the result is written back
 * into BoundSql by reflection. Mapper classes or methods annotated with QuarantineAnnotation are
 * left untouched. Each SELECT, rewritten or not, is then reported asynchronously through a message
 * producer taken from the Spring context.
 */
package com.quatatec.utils.tenant;

import com.aliyun.openservices.ons.api.Message;
import com.aliyun.openservices.ons.api.OnExceptionContext;
import com.aliyun.openservices.ons.api.Producer;
import com.aliyun.openservices.ons.api.SendCallback;
import com.aliyun.openservices.ons.api.SendResult;
import com.quatatec.utils.jacksonutils.JacksonUtil;
import com.quatatec.utils.redisutils.SpringContextHolder;
import com.quatatec.utils.tokens.JWTUtil;
import com.quatatec.utils.tokens.SysAccountPO;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import net.sf.jsqlparser.JSQLParserException;
import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.expression.LongValue;
import net.sf.jsqlparser.expression.operators.conditional.AndExpression;
import net.sf.jsqlparser.expression.operators.relational.EqualsTo;
import net.sf.jsqlparser.parser.CCJSqlParserUtil;
import net.sf.jsqlparser.schema.Column;
import net.sf.jsqlparser.schema.Table;
import net.sf.jsqlparser.statement.select.Join;
import net.sf.jsqlparser.statement.select.PlainSelect;
import net.sf.jsqlparser.statement.select.Select;
import net.sf.jsqlparser.statement.select.SelectBody;
import net.sf.jsqlparser.statement.select.SetOperationList;
import net.sf.jsqlparser.statement.select.SubSelect;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.executor.statement.RoutingStatementHandler;
import org.apache.ibatis.executor.statement.StatementHandler;
import org.apache.ibatis.mapping.BoundSql;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.SqlCommandType;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Plugin;
import org.apache.ibatis.plugin.Signature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.env.Environment;
import org.springframework.util.StopWatch;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * @Description: sql拦截
 */

@Intercepts(@Signature(type = StatementHandler.class, method = "prepare", args = { Connection.class, Integer.class }))
public class QuarantineIntercepts implements Interceptor {
    public static final Logger logger = LoggerFactory.getLogger(QuarantineIntercepts.class);


    /**
     * 是否拦截，enable/disable
     */
    public static final String ENABLE_INTERCEPTS = "enableIntercepts";
    /**
     * 需要忽略的表名，逗号分隔
     */
    public static final String IGNORE_TABLE = "ignoreTable";

    // The enableIntercepts property is compared against these values. Only an exact ENABLE turns
    // rewriting on; DISABLE, a blank value or any other text leaves the SQL unchanged.
    public static final String DISABLE = "disable";

    public static final String ENABLE = "enable";


    // Column used in the added filter; appendCondition qualifies it by an alias or a table name
    // when it can.
    public static final String COMPANY_ID = "sys_company_id";

    // Tag and topic of the report message built in sendSQLBean.
    private static final String SQL_SELECT = "sql_select";

    private static final String PUBLIC_QUATATEC_SQL_INTERCEPT_BEAN = "public_quatatec_sql_intercept_bean";

    /**
     * 获取当前请求对象
     *
     * @return
     */
    public HttpServletRequest getRequest() {
        // Returns null when no request is bound to the current thread. validatorIntercepts uses
        // this to skip rewriting outside a request.
        RequestAttributes requestAttributes = RequestContextHolder.getRequestAttributes();
        if (null == requestAttributes) {
            return null;
        }
        // The cast assumes the bound attributes are servlet request attributes.
        return ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
    }

    // Runs on every prepare call of a wrapped handler. The statement id, such as
    // "com.a.OrderMapper.list", is split at its last dot into the namespace class
    // com.a.OrderMapper and the method name list. Rewriting happens only for a SELECT that is not
    // annotated away, with interception enabled, a live request and a non-zero company id in the
    // token.
    @Override
    public Object intercept(Invocation invocation) throws Throwable {
        QuarantineInterceptsBean bean = new QuarantineInterceptsBean();
        RoutingStatementHandler handler = (RoutingStatementHandler) invocation.getTarget();
        // The delegate is the concrete handler; its BoundSql is the object that gets rewritten.
        StatementHandler delegate = (StatementHandler)ReflectUtil.getFieldValue(handler, "delegate");
        MappedStatement mappedStatement = (MappedStatement) ReflectUtil.getFieldValue(delegate, "mappedStatement");
        // The namespace must name a loadable class and the id must contain a dot. Otherwise an
        // exception escapes here, before the try blocks, and no report is sent.
        Class<?> classType = Class.forName(mappedStatement.getId().substring(0,mappedStatement.getId().lastIndexOf(".")));
        String mName = mappedStatement.getId().substring(mappedStatement.getId().lastIndexOf(".") + 1);
        boolean flag = skipIntercepts(classType,mName);
        BoundSql boundSql = delegate.getBoundSql();
        //sql 语句:
        String sqlText = boundSql.getSql().replaceAll("[\\s]+", " ");

        // Stays null unless a rewrite happens; sendSQLBean reports it as the SQL after joining.
        String sql = null;
        // Turned false only when a request is present but its token gives no company. Every other
        // skip path reports it as true.
        boolean userIdentity = true;
        try {
            // 目前只拦截查询语句
            if (SqlCommandType.SELECT != mappedStatement.getSqlCommandType() || flag) {
                return invocation.proceed();
            }
            // A true result means interception is disabled, unconfigured, or running outside a
            // request.
            if (validatorIntercepts()) {
                return invocation.proceed();
            }
            // getRequest is not null here, because validatorIntercepts returns false only when a
            // request is bound to this thread.
            SysAccountPO sysAccountPO = getStageUser(getRequest());
            // A null account, a null id or an id of 0 leaves nothing to filter by, so the original
            // SQL runs.
            if (null == sysAccountPO || null == sysAccountPO.getSysCompanyId() || 0 == sysAccountPO.getSysCompanyId()) {
                userIdentity = false;
                return invocation.proceed();
            }
            // 对于StatementHandler其实只有两个实现类，一个是RoutingStatementHandler，另一个是抽象类BaseStatementHandler
            // ，BaseStatementHandler有三个子类，分别是SimpleStatementHandler，PreparedStatementHandler和CallableStatementHandler
            // SimpleStatementHandler是用于处理Statement的，PreparedStatementHandler是处理PreparedStatement的，而CallableStatementHandler是
            // 处理CallableStatement的。Mybatis在进行Sql语句处理的时候都是建立的RoutingStatementHandler，而在RoutingStatementHandler里面拥有一个
            // StatementHandler类型的delegate属性，RoutingStatementHandler会依据Statement的不同建立对应的BaseStatementHandler，即SimpleStatementHandler、
            // PreparedStatementHandler或CallableStatementHandler，在RoutingStatementHandler里面所有StatementHandler接口方法的实现都是调用的delegate对应的方法。
            StopWatch sw = new StopWatch("sql执行总耗时");
            try {
                // The first task times parsing and rewriting; the second times proceed(), which
                // prepares the rewritten statement.
                sw.start("拼接耗时");
                //拼接sql
                sql = buildQuery(sqlText, sysAccountPO.getSysCompanyId() + "");
                // 把新的查询sql放到statement里
                ReflectUtil.setFieldValue(boundSql, "sql", sql);
                // By this point the new text is stored in BoundSql's private sql field, which the
                // delegate reads when it prepares the statement.
                sw.stop();
                sw.start("运行耗时");
                return invocation.proceed();

            } finally {
                // Stops whichever task is running. A parse failure in buildQuery therefore still
                // closes the first task before the timing is logged and the exception propagates.
                sw.stop();
                logger.info(sw.prettyPrint());
                logger.info("sql执行总耗时：[{}ms]", sw.getTotalTimeMillis());
            }

        } finally {
            // Runs on every exit from the try, including early proceed returns and exceptions, so
            // skipped and failed SELECTs are reported as well.
            sendSQLBean(bean, mappedStatement, classType, mName, flag, sqlText, sql, userIdentity);
        }


    }

    // 标注了QuarantineAnnotation的mapper类或方法（含分页的_COUNT方法）跳过拦截
    protected boolean skipIntercepts(Class<?> classType, String mName) {
        // An id such as "list_COUNT" is matched against a declared method named list.
        // substringBefore cuts at the first "_COUNT".
        if (StringUtils.endsWith(mName, "_COUNT")) {
            String subMethodName = StringUtils.substringBefore(mName, "_COUNT");
            // Only methods declared directly on the mapper class are inspected, and any overload
            // with the matching name counts.
            for (Method method : classType.getDeclaredMethods()) {
                if (subMethodName.equals(method.getName()) && method.isAnnotationPresent(QuarantineAnnotation.class)) {
                    return true;
                }
            }
        }
        // An annotation on the class excludes every statement of that mapper.
        if (classType.isAnnotationPresent(QuarantineAnnotation.class)) {
            return true;
        }
        for (Method method : classType.getDeclaredMethods()) {
            if (mName.equals(method.getName()) && method.isAnnotationPresent(QuarantineAnnotation.class)) {
                return true;
            }
        }
        return false;
    }


    // Decodes the "stageToken" header into an account with JWTUtil.unsign. The request must not be
    // null, because getHeader is called on it directly.
    public static SysAccountPO getStageUser(HttpServletRequest request) {
        String sysAccountPoString = request.getHeader("stageToken");
        return JWTUtil.unsign(sysAccountPoString, SysAccountPO.class);
    }

    /**
     * 拼接查询语句中的where条件，加上企业id
     *
     * @param coreQuery
     * @param companyId
     * @return
     */
    public static String addCompanyIdCondition(String coreQuery, String companyId) {
        // Parses, rewrites and renders the SQL back to text, so the result follows JSqlParser's
        // formatting rather than the input's. An unsupported body makes getPlainSelect throw
        // UnsupportedOperationException, and a parse error becomes IllegalStateException; both
        // propagate out of intercept.
        Select select = createSelect(coreQuery);
        // UNION 等集合查询：每个分支各自拼接
        if (select.getSelectBody() instanceof SetOperationList) {
            // Each branch is rendered to text, rewritten by a recursive call and parsed back. For
            // example, "SELECT a FROM t1 UNION SELECT a FROM t2" gets a filter in both branches,
            // while the outer set operation is kept.
            List<SelectBody> selects = ((SetOperationList) select.getSelectBody()).getSelects();
            for (int i = 0; i < selects.size(); i++) {
                selects.set(i, createSelect(addCompanyIdCondition(selects.get(i).toString(), companyId)).getSelectBody());
            }
            return select.toString();
        }
        PlainSelect plainSelect = getPlainSelect(select);
        //1.查找顶层from的主表表名
        if (plainSelect.getFromItem() instanceof Table) {
            Table table = (Table) plainSelect.getFromItem();
            // A FROM that is a plain table gets the filter at this level.
            appendCondition(companyId, table, select, plainSelect);
            // 查找顶层from的子查询
        } if(plainSelect.getFromItem() instanceof SubSelect) {
            // A FROM subquery is rewritten inside instead, and the outer select gets no filter of
            // its own. The alias survives because only the body is replaced: "SELECT * FROM
            // (SELECT * FROM t) x" becomes "SELECT * FROM (SELECT * FROM t WHERE sys_company_id =
            // 42) x".
            SubSelect subSelect = (SubSelect) plainSelect.getFromItem();
            SelectBody selectBody = subSelect.getSelectBody();
            // 子查询按同样规则拼接（可再嵌套子查询或 UNION）
            Select innerSelect = createSelect(addCompanyIdCondition(selectBody.toString(), companyId));
            subSelect.setSelectBody(innerSelect.getSelectBody());
        }

        // Any other FROM item, or none at all, leaves this level unchanged.
        return select.toString();
    }

    /**
     * Notes: 拼接之前将表名跟之别名封装，遍历出可用的别名
     */
    protected static void appendCondition(String companyId, Table table, Select select, PlainSelect plainSelect) {
        // Maps each table name to its alias, with "${}" marking a table that has no alias.
        // Insertion order keeps the main table first.
        Map<String, String> map = new LinkedHashMap<>();
        if (null != table.getAlias() && StringUtils.isNotBlank(table.getAlias().getName())) {
            map.put(table.getName(), table.getAlias().getName());
        } else {
            map.put(table.getName(), "${}");
        }
        //2.判断是否有join的子表表名 有多个join
        if (null != plainSelect.getJoins()) {
            // Join tables are recorded too, but only the first entry feeds the column qualifier
            // below.
            for (Join join : plainSelect.getJoins()) {
                // join 子查询不是表，不参与别名与忽略表的判断
                if (!(join.getRightItem() instanceof Table)) {
                    continue;
                }
                Table rightItem = (Table) join.getRightItem();
                if (rightItem.getAlias() != null && !StringUtils.isBlank(rightItem.getAlias().getName())) {
                    map.put(rightItem.getName(), rightItem.getAlias().getName());
                } else {
                    map.put(rightItem.getName(), "${}");
                }
            }
        }

        // 取得不需要拼接sys_company的表
        List<String> ignoreTableList = getAllIgnoreTable();
        // Set when the main table is on the ignored list. Names are compared exactly as split from
        // the property, case-sensitive and untrimmed, so "a, b" ignores "a" and " b" but not "b".
        boolean flag = false;
        // 对比主表是否需要跳过拼接（条件只加在主表上，join 的忽略表不影响）
        if (CollectionUtils.isNotEmpty(ignoreTableList)) {
            for (String ignoredTable : ignoreTableList) {
                if (ignoredTable.equals(table.getName())) {
                    flag = true;
                    break;
                }
            }
        }

        if (!flag) {
            //3.拼接sys_company表  table.sys_company_id =
            String alias = "";
            EqualsTo equalsTo = new EqualsTo();
            // Every stored value is non-blank, so this picks the first entry, the one keyed by the
            // main table's name.
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (StringUtils.isNotBlank(entry.getValue())) {
                    alias = entry.getValue();
                    break;
                }
            }
            StringBuffer sb = new StringBuffer();
            // For a main table orders there are three cases. With alias o the column is
            // o.sys_company_id. With no alias but a join it is orders.sys_company_id,
            // schema-qualified if the FROM named a schema. With no alias and no join it is the
            // bare sys_company_id.
            if (StringUtils.isNotBlank(alias) && !"${}".equals(alias)) {
                sb.append(alias).append(".").append(COMPANY_ID);
            } else if (null != plainSelect.getJoins()) {
                // 主表无别名但有 join 时用表名限定，避免列名不明确
                sb.append(table.getFullyQualifiedName()).append(".").append(COMPANY_ID);
            } else {
                sb.append(COMPANY_ID);
            }
            equalsTo.setLeftExpression(new Column(sb.toString()));
            // LongValue parses companyId, so it must be decimal integer text.
            equalsTo.setRightExpression(new LongValue(companyId));
            // For example, "SELECT * FROM orders o WHERE o.state = 1" with id 42 becomes "SELECT *
            // FROM orders o WHERE o.state = 1 AND o.sys_company_id = 42".
            addWhereCondition(select, equalsTo);
        }
    }

    /*
    拦截来的sql 拼接掉sys_company_id
     */
    public static String buildQuery(String sql, String condition) {
        // Called from intercept. The condition argument is the company id as text, not a SQL
        // fragment.
        return addCompanyIdCondition(sql, condition);
    }

    // A parse failure becomes IllegalStateException. Text that parses as a statement other than a
    // SELECT fails the cast with ClassCastException.
    public static Select createSelect(String sql) {
        try {
            return (Select) CCJSqlParserUtil.parse(sql);
        } catch (JSQLParserException e) {
            throw new IllegalStateException("SQL parsing problem!", e);
        }
    }

    public static void addWhereCondition(Select select, Expression condition) {
        PlainSelect plainSelect = getPlainSelect(select);
        addWhereCondition(plainSelect, condition);
    }

    // With no WHERE, the condition becomes the whole WHERE. Otherwise the existing expression
    // becomes the left side of a new AND.
    private static void addWhereCondition(PlainSelect plainSelect, Expression condition) {
        if (plainSelect.getWhere() == null) {
            plainSelect.setWhere(condition);
            return;
        }

        AndExpression andExpression = new AndExpression(plainSelect.getWhere(), condition);
        plainSelect.setWhere(andExpression);
    }

    // Only plain selects are accepted, so set-operation bodies must be split first, as
    // addCompanyIdCondition does.
    private static PlainSelect getPlainSelect(Select select) {
        if (select.getSelectBody() instanceof PlainSelect) {
            return (PlainSelect) select.getSelectBody();
        }
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Object plugin(Object target) {

        // Only StatementHandler targets get a proxy that routes prepare to intercept; every other
        // target is returned as is.
        return target instanceof StatementHandler ? Plugin.wrap(target, this) : target;//增强StatementHandler

    }

    // Returns null when there is no configuration or no ignoreTable property; an empty property
    // gives an empty list. The list comes from Arrays.asList, so it is fixed-size.
    public static List<String> getAllIgnoreTable() {
        if (noIgnoreTable()) {
            return null;
        }
        return Arrays.asList(StringUtils.split(QuarantineContextHolder.getQuarantine.getIgnoreTable(), ","));
    }

    // Returns true to skip rewriting. It skips when the configuration or its flag is missing,
    // blank or "disable", or when no request is bound. Otherwise rewriting runs only if the flag
    // equals "enable" exactly.
    private boolean validatorIntercepts() {
        // 判断是否需要拦截。默认忽略
        if (null == QuarantineContextHolder.getQuarantine
                || StringUtils.isBlank(QuarantineContextHolder.getQuarantine.getEnableIntercepts()) ||
                (DISABLE.equals(QuarantineContextHolder.getQuarantine.getEnableIntercepts()))) {
            return true;
        }
        if (null == getRequest()) {
            return true;
        }
        return !ENABLE.equals(QuarantineContextHolder.getQuarantine.getEnableIntercepts());
    }

    private static boolean noIgnoreTable() {
        return null == QuarantineContextHolder.getQuarantine || null == QuarantineContextHolder.getQuarantine.getIgnoreTable();
    }

    // MyBatis calls this with the plugin's configured properties, and a missing key leaves the
    // matching entity field null. The entity is stored in QuarantineContextHolder, where
    // validatorIntercepts and getAllIgnoreTable read it on each call.
    @Override
    public void setProperties(Properties properties) {
        QuarantineEntity quarantineEntity = new QuarantineEntity();
        quarantineEntity.setEnableIntercepts((String) properties.get(ENABLE_INTERCEPTS));
        quarantineEntity.setIgnoreTable((String) properties.get(IGNORE_TABLE));
        QuarantineContextHolder.setQuarantineEntity(quarantineEntity);
    }

    // Reflection helpers that reach private fields of MyBatis handlers and of BoundSql.
    public static class ReflectUtil {
        /**
         * 直接读取对象属性值, 无视private/protected修饰符, 不经过getter函数.
         *
         * @param obj
         * @param fieldName
         * @return
         */
        public static Object getFieldValue(Object obj, String fieldName) {
            // Returns null when the field is not found or cannot be read. Failures are printed,
            // not thrown.
            Object result = null;
            Field field = getField(obj, fieldName);
            if (field != null) {
                field.setAccessible(true);
                try {
                    result = field.get(obj);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            return result;
        }

        /**
         * 沿类层次向上查找字段, 找不到返回null.
         *
         * @param obj
         * @param fieldName
         * @return
         */
        private static Field getField(Object obj, String fieldName) {
            // Searches from the object's class up toward Object. For "mappedStatement" the
            // object's own class is skipped, and the climb happens at the top of each loop. For
            // any other name the search starts at the object's own class and climbs after each
            // miss. Every miss prints a stack trace.
            Field field = null;
            Class<?> clazz = obj.getClass();
            while (clazz != Object.class) {
                if ("mappedStatement".equals(fieldName)) {
                    clazz = clazz.getSuperclass();
                }
                try {
                    field = clazz.getDeclaredField(fieldName);
                    break;
                } catch (NoSuchFieldException e) {
                    // 这里不用做处理，子类没有该字段可能对应的父类有，都没有就返回null。
                    e.printStackTrace();
                    if (!"mappedStatement".equals(fieldName)) {
                        clazz = clazz.getSuperclass();
                    }
                }
            }
            return field;
        }

        /**
         * 直接设置对象属性值, 无视private/protected修饰符, 不经过setter函数.
         *
         * @param obj
         * @param fieldName
         * @param fieldValue
         */
        public static void setFieldValue(Object obj, String fieldName, String fieldValue) {
            // Takes only a String value, which fits BoundSql's sql field. If the field is not
            // found, nothing is set.
            Field field = getField(obj, fieldName);
            if (field != null) {
                try {
                    field.setAccessible(true);
                    field.set(obj, fieldValue);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Reports SELECT statements only, and only when a "producer" bean is available. excluded is 1
    // when the statement was annotation-skipped and 2 otherwise, and userIdentity uses 1 and 2 the
    // same way. joinSql is null when no rewrite took place.
    protected void sendSQLBean(QuarantineInterceptsBean bean, MappedStatement mappedStatement, Class<?> classType, String mName, boolean flag, String sqlText, String joinSql, boolean userIdentity) {
        if (SqlCommandType.SELECT != mappedStatement.getSqlCommandType()) {
            return;
        }
        Producer producer = getProducer();
        if (producer == null) {
            return;
        }
        try {
            bean.setApplicationName(getApplicationName());
            bean.setClazz(classType.getName());
            bean.setMethod(mName);
            bean.setJoinBefore(sqlText);
            bean.setJoinAfter(joinSql);
            bean.setExcluded(flag ? 1 : 2);
            bean.setUserIdentity(userIdentity ? 1 : 2);

            bean.setCreateDate(new Date());
            bean.setUpdateDate(new Date());

            Message message = new Message();
            message.setTag(SQL_SELECT);
            message.setTopic(PUBLIC_QUATATEC_SQL_INTERCEPT_BEAN);
            // The JSON body is encoded with the platform default charset.
            message.setBody(JacksonUtil.bean2Json(bean).getBytes());

            // The send is asynchronous, and its outcome is only logged by the callback.
            producer.sendAsync(message, new SendCallback() {
                @Override
                public void onSuccess(SendResult sendResult) {
                    logger.debug("发送拦截sql成功！{}", sendResult.getMessageId());
                }

                @Override
                public void onException(OnExceptionContext context) {
                    logger.error("发送sql拦截数据异常！", context.getException());
                }
            });
        } catch (Exception e) {
            // Errors while building or sending are logged and not rethrown, so they do not mask
            // the query's own result or exception in intercept's finally.
            e.printStackTrace();
            logger.error("发送sql拦截数据异常！", e);
        }
    }

    // Looks up the Spring bean named "producer". A failed lookup or a null bean is logged and
    // yields null, and sendSQLBean then skips the report.
    private Producer getProducer() {
        Producer producer = null;
        try {
            producer = (Producer) SpringContextHolder.getBean("producer");
        } catch (Exception e) {
            logger.error("MQ的发送对象出现异常，请检查配置信息!", e);
            return null;
        }
        if (producer == null) {
            logger.error("MQ的发送对象为空，请检查配置信息!");
            return null;
        }

        return producer;
    }

    // Returns spring.application.name from the "environment" bean, or null if the bean is missing
    // or the property is blank. The report is still sent when the name is null.
    private String getApplicationName() {
        Environment environment = null;
        try {
            environment = (Environment) SpringContextHolder.getBean("environment");
        } catch (Exception e) {
            logger.error("未获取到系统变量对象!", e);
            e.printStackTrace();
        }
        if (environment == null) {
            logger.error("系统环境变量为空!");
            return null;
        }
        String applicationName = environment.getProperty("spring.application.name");
        if (StringUtils.isBlank(applicationName)) {
            logger.error("应用名为空!");
            return null;
        }

        return applicationName;
    }
}
