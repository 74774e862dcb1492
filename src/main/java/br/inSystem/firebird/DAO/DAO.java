/*
 * Builds SQL text by reflecting over a Table object's getters and runs it on the single JDBC
 * Connection held by the DAO. Mapeamento.gets turns each get-prefixed method into a column name
 * (the method name minus "get") and a literal string, after passing the value through listeners
 * kept in mapBefore, keyed by value class or by lower-cased property name. Non-null literals
 * become WHERE equality or LIKE conditions, or INSERT columns. Consulta runs a SELECT and, as an
 * Iterator, copies each row into a fresh instance of the table's class through its set methods via
 * DAO.invoke. Listeners for built-in types are registered in init, so a later addOnBefore call
 * with the same key replaces them.
 */
package br.inSystem.firebird.DAO;

import br.inSystem.beans.enums.SQLState;
import br.inSystem.interfaces.EventDAO;
import br.inSystem.interfaces.ListenerDAO;
import br.inSystem.interfaces.Table;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Data Access Object
 */
public class DAO {

    /**
     * Mapeamento
     */
    private Mapeamento map;
    /**
     * Listeners are keyed three ways in one map: by value class (Class), by lower-cased property
     * name (String), or by SQLState for whole-statement events. A later put with an equal key
     * replaces the earlier listener.
     */
    private Map<Object, ListenerDAO> mapBefore;
    /**
     * Each fragment carries its own surrounding spaces so fragments can be concatenated directly.
     * Trimming code elsewhere relies on their lengths: VIRGULA is three characters and AND is
     * five.
     */
    private static final String SELECT_ = " SELECT * ",
            SELECT = " SELECT ",
            __ = " * ",
            VIRGULA = " , ",
            FROM = " FROM ",
            DELETE = " DELETE ",
            UPDATE = " UPDATE ",
            INSERT = " INSERT INTO ",
            VALUES = " VALUES  ",
            WHERE = " WHERE ",
            IGUAL = " = ",
            LIKE = " LIKE ",
            DIFERENTE = " <> ";
    /**
     * AS is used for column aliases in the Map-based query.
     */
    public static final String AS = " AS ",
            AND = " AND ",
            OR = " OR ",
            ORDERBY = " ORDER BY ";
    /**
     * Every statement this DAO creates uses this connection, including each Consulta. Both close()
     * and Consulta.remove() close it.
     */
    private Connection connection;

    /**
     * Classe de consulta
     */
    private class Consulta implements Iterator {

        protected Table table;
        protected ResultSet rs;
        /**
         * Holds the property names from the query object's getters, including those whose value
         * was null. next() reads a column and calls a setter for each of them.
         */
        protected Set<String> fields;
        /**
         * Copy of the DAO's connection, set in getResultSet and used only by remove().
         */
        private Connection connection;

        /**
         * Selects the map's keys aliased by their values, so {NOME=N} gives SELECT NOME AS N. An
         * empty map falls back to *.
         */
        protected Consulta(Table table, Map<String, String> field) throws SQLException {
            this.table = table;

            String itens = "", cond, order, campo, value, sql = SELECT;
            for (Object name : field.keySet()) {
                itens += VIRGULA + name + AS + field.get(name);
            }
            // Each item was prefixed with VIRGULA, so the first three characters are dropped. An
            // empty string means nothing was appended.
            if (itens.length() == 0) {
                itens = __;
            } else {
                int beginIndex = VIRGULA.length();
                itens = itens.substring(beginIndex);
            }
            sql += itens + FROM + tabela(table);
            cond = WHERE;
            order = ORDERBY;
            // Every non-null getter value becomes a condition. A value containing '%' is compared
            // upper-cased with LIKE, and any other value with =. The literal is inserted as the
            // listeners already converted it.
            Map<String, String> m = map.gets(table);
            fields = m.keySet();

            int i = 1;
            for (String key : fields) {
                campo = key;
                value = m.get(key);
                if (value != null) {
                    if (value.lastIndexOf('%') == -1) {
                        cond += campo + IGUAL + value + AND;
                    } else {
                        cond += " Upper(" + campo + ")" + LIKE + value.toUpperCase() + AND;
                    }
                    // Appends ordinal positions 1, 2, ... for the non-null conditions, capped at
                    // the number of selected columns unless the selection is *. With two non-null
                    // values and one selected column, the clause is ORDER BY 1.
                    if (field.isEmpty() || i <= field.size()) {
                        order += (i++) + VIRGULA;
                    }
                }
            }
            // If cond still equals WHERE, no condition was added. Otherwise the trailing AND is
            // cut, so " WHERE A = 1 AND " becomes " WHERE A = 1".
            if (!cond.equals(WHERE)) {
                sql += cond.substring(0, cond.length() - AND.length());
            }
            // The trailing " , " is removed the same way, and the ORDER BY clause is placed after
            // any WHERE clause.
            if (!order.equals(ORDERBY)) {
                sql += order.substring(0, order.length() - VIRGULA.length());
            }
            // The query runs at once, so constructing a Consulta executes SQL. Failures are logged
            // and rethrown.
            getResultSet(sql);
        }

        /**
         * Selects the named columns in set order, or * for a null or empty set. Conditions match
         * the Map variant, but no ORDER BY is added.
         */
        protected Consulta(Table table, Set<String> field) throws SQLException {
            this.table = table;
            String itens = "", sql = SELECT;
            if (field == null) {
                itens = __;
            } else {
                for (Object name : field) {
                    itens += VIRGULA + name;
                }
                if (itens.length() == 0) {
                    itens = __;
                } else {
                    int beginIndex = VIRGULA.length();
                    itens = itens.substring(beginIndex);
                }
            }
            sql += itens + FROM + tabela(table);
            String cond, campo, value;
            cond = WHERE;
            Map<String, String> m = map.gets(table);
            fields = m.keySet();

            for (String key : fields) {
                campo = key;
                value = m.get(key);
                if (value != null) {
                    if (value.lastIndexOf('%') == -1) {
                        cond += campo + IGUAL + value + AND;
                    } else {
                        cond += " Upper(" + campo + ")" + LIKE + value.toUpperCase() + AND;
                    }
                }
            }
            if (!cond.equals(WHERE)) {
                sql += cond.substring(0, cond.length() - AND.length());
            }
            getResultSet(sql);
        }

        /**
         * Runs SELECT * with conditions from every non-null getter. Here a value containing either
         * '%' or '_' uses LIKE.
         */
        protected Consulta(Table table) throws SQLException {
            this.table = table;
            String cond, order, campo, value, sql = SELECT_ + FROM + tabela(table);
            cond = WHERE;
            order = ORDERBY;
            Map<String, String> m = map.gets(table);
            fields = m.keySet();

            int i = 1;
            for (String key : fields) {
                campo = key;
                value = m.get(key);
                if (value != null) {
                    if ((value.lastIndexOf('%') != -1) | (value.lastIndexOf('_') != -1)) {
                        cond += " Upper(" + campo + ")" + LIKE + value.toUpperCase() + AND;
                    } else {
                        cond += campo + IGUAL + value + AND;
                    }
                }
                // The counter advances for every getter, null or not, so three getters give ORDER
                // BY 1 , 2 , 3, ordering by the first three columns of SELECT *.
                order += (i++) + VIRGULA;
            }
            if (!cond.equals(WHERE)) {
                sql += cond.substring(0, cond.length() - AND.length());
            }
            if (!order.equals(ORDERBY)) {
                sql += order.substring(0, order.length() - VIRGULA.length());
            }
            getResultSet(sql);
        }

        /**
         * Each call creates a new Statement on the DAO's connection. The ResultSet stays open for
         * the iterator and is closed in hasNext once rows run out.
         */
        private ResultSet getResultSet(String sql) throws SQLException {
            try {
                this.connection = DAO.this.connection;
                Statement stm = connection.createStatement();
                rs = stm.executeQuery(sql);
            } catch (SQLException ex) {
                Logger.getLogger(DAO.class.getName()).log(Level.SEVERE, "\nSQL:\n " + sql + '\n', ex);
                throw ex;
            }
            return rs;
        }

        @Override
        public boolean hasNext() {
            boolean hasNext = false;
            try {
                // Each call moves the cursor one row, so hasNext must be called exactly once
                // before each next; a second call skips a row. An SQLException counts as no more
                // rows.
                hasNext = rs.next();
            } catch (SQLException ex) {
                Logger.getLogger(DAO.class.getName()).log(Level.SEVERE, null, ex);
            }
            // Closing the set on exhaustion lets next() detect the end through isClosed and return
            // null.
            if (!hasNext) {
                try {
                    rs.close();
                } catch (SQLException ex) {
                    ex.printStackTrace();
                }
            }
            return hasNext;
        }

        @Override
        public Object next() {
            Table tb = null;
            try {
                // A closed set means hasNext already reported the end, or remove ran.
                if (rs.isClosed()) {
                    return null;
                }
                Object obj = null;
                // Creates a new instance of the query object's runtime class through its
                // no-argument constructor. The query object itself is not filled.
                tb = (Table) table.getClass().newInstance();
                // Each property is read by column name and passed to set<Name>. A failure on one
                // property is logged and the rest are still set, so a partly filled object can be
                // returned.
                for (String field : fields) {
                    try {
                        obj = rs.getObject(field);
                        invoke(tb, "set" + field, obj);
                    } catch (IllegalAccessException ex) {
                        Logger.getLogger(DAO.class.getName()).log(Level.SEVERE, tb + "[set" + field + "]" + obj, ex);
                    } catch (InvocationTargetException ex) {
                        Logger.getLogger(DAO.class.getName()).log(Level.SEVERE, tb + "[set" + field + "]" + obj, ex);
                    } catch (SQLException ex) {
                        Logger.getLogger(DAO.class.getName()).log(Level.SEVERE, tb + "[set" + field + "]" + obj, ex);
                    }
                }
            } catch (SQLException ex) {
                Logger.getLogger(DAO.class.getName()).log(Level.SEVERE, null, ex);
            } catch (InstantiationException ex) {
                Logger.getLogger(DAO.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IllegalAccessException ex) {
                Logger.getLogger(DAO.class.getName()).log(Level.SEVERE, null, ex);
            }
            // Returns null if instantiation failed or the cursor was already closed.
            return tb;
        }

        @Override
        public void remove() {
            // Closes both the result set and the DAO's shared connection before throwing, so the
            // DAO cannot create further statements afterwards.
            try {
                rs.close();
                connection.close();
            } catch (SQLException ex) {
                Logger.getLogger(DAO.class.getName()).log(Level.SEVERE, null, ex);
            }
            throw new UnsupportedOperationException("Not yet implemented");
        }
    }

    /**
     * Construtor da classe
     *
     * @param connection
     */
    public DAO(Connection connection) {
        // init must run here because every other method uses map and mapBefore.
        this.connection = connection;
        init();
    }

    private void init() {
        map = new Mapeamento();
        mapBefore = new HashMap<Object, ListenerDAO>();
        // Integers go into SQL as their decimal text without quotes. Null stays null, so the
        // property is left out of conditions and inserts.
        addOnBefore(Integer.class, new ListenerDAO() {

            @Override
            public String onEvent(EventDAO event) {
                Object obj = event.getValue();
                if (obj == null) {
                    return null;
                } else {
                    return obj.toString();
                }
            }
        });

        addOnBefore(String.class, new ListenerDAO() {

            @Override
            public String onEvent(EventDAO event) {
                Object obj = event.getValue();
                if (obj == null) {
                    return null;
                } else {
                    // (char) 39 is the apostrophe. The value is wrapped in apostrophes and each
                    // inner apostrophe is doubled, so it's becomes 'it''s'.
                    String name = ((char) 39) + (obj + "").replaceAll(((char) 39) + "", ((char) 39) + "" + ((char) 39)) + ((char) 39);
                    return name;
                }
            }
        });

        // The key is the exact class, so this entry serves java.sql.Date values and the next one
        // serves java.util.Date. Subclasses such as java.sql.Timestamp match neither, because the
        // lookup uses getClass.
        addOnBefore(Date.class, new ListenerDAO() {

            @Override
            public String onEvent(EventDAO event) {
                Object obj = event.getValue();
                if (obj == null) {
                    return null;
                } else {
                    // Two apostrophes in a SimpleDateFormat pattern print one literal apostrophe,
                    // so the result is month/day/year wrapped in apostrophes as a SQL literal.
                    DateFormat df = new SimpleDateFormat(((char) 39) + "" + ((char) 39) + "MM/dd/yyyy" + ((char) 39) + "" + ((char) 39));
                    return df.format(obj);
                }
            }
        });
        // Uses the same format for java.util.Date values; this pattern drops any time of day they
        // carry.
        addOnBefore(java.util.Date.class, new ListenerDAO() {

            @Override
            public String onEvent(EventDAO event) {
                Object obj = event.getValue();
                if (obj == null) {
                    return null;
                } else {
                    DateFormat df = new SimpleDateFormat(((char) 39) + "" + ((char) 39) + "MM/dd/yyyy" + ((char) 39) + "" + ((char) 39));
                    return df.format(obj);
                }
            }
        });
    }

    /**
     * Adiciona a ação no poder de executar alguma ação ante da consulta
     *
     * @param aClass
     * @param onBeforeInsert
     */
    public void addOnBefore(Class aClass, ListenerDAO onBeforeInsert) {
        // Class keys are matched against the exact runtime class of a getter's value in
        // Mapeamento.gets.
        mapBefore.put(aClass, onBeforeInsert);
    }

    /**
     * Adiciona a ação no poder de executar alguma ação ante da consulta
     *
     * @param fields
     * @param onBeforeInsert
     */
    public void addOnBefore(String fields, ListenerDAO onBeforeInsert) {
        // The name is lower-cased to match the lookup in gets, which lower-cases the getter name
        // minus "get". A field listener runs after the class listener, so its result wins.
        mapBefore.put(fields.toLowerCase(), onBeforeInsert);
    }

    /**
     * Registra um evento que é iniciando no SQL UPDATE
     *
     * @param onBeforeInsert
     */
    public void addOnBeforeUpdate(ListenerDAO onBeforeInsert) {
        // Stored in the same map as the other listeners under the SQLState key; registering again
        // replaces the previous listener.
        mapBefore.put(SQLState.UPDATE, onBeforeInsert);
    }

    /**
     * Registra um evento que é iniciando no SQL INSERT
     *
     * @param onBeforeInsert
     */
    public void addOnBeforeInsert(ListenerDAO onBeforeInsert) {
        // insert() passes this listener the finished SQL, and its return value is not used.
        mapBefore.put(SQLState.INSERT, onBeforeInsert);
    }

    /**
     * Registra um evento que é iniciando no SQL DELETE
     *
     * @param onBeforeInsert
     */
    public void addOnBeforeDelete(ListenerDAO onBeforeInsert) {
        // delete() reads this listener after the WHERE clause is built.
        mapBefore.put(SQLState.DELETE, onBeforeInsert);
    }

    private String tabela(Table table) {
        // The table name is the part of the class name after the last dot, so pkg.Item gives Item.
        return table.getClass().getName().substring(table.getClass().getName().lastIndexOf('.') + 1);
    }

    /**
     * Retorna o java.sql.ResultSet da consulta executada
     *
     * @param table
     *
     * @return ResultSet
     * @throws SQLException
     */
    public ResultSet getResultSet(Table table) throws SQLException {
        // Only the ResultSet is kept, so reading and closing it is left to the caller.
        return new Consulta(table).rs;
    }

    /**
     * Retorna o java.sql.ResultSet da consulta executada
     *
     * @param table
     * @param field
     * @return ResultSet
     * @throws SQLException
     */
    public ResultSet getResultSet(Table table, Set<String> field) throws SQLException {
        return new Consulta(table, field).rs;
    }

    /**
     * Retorna o java.sql.ResultSet da consulta executada
     *
     * @param table
     * @param field
     * @return ResultSet
     * @throws SQLException
     */
    protected ResultSet getResultSet(Table table, Map<String, String> field) throws SQLException {
        // Map keys are column names and values are their aliases.
        return new Consulta(table, field).rs;
    }

    /**
     * Retorna uma coleção(Iterator) resultante da consulta
     *
     * @return Iterator
     */
    public <T extends Table> Iterator<T> consult(T table) {
        // The iterator is raw, and its elements are Table instances of the argument's class. On
        // SQLException the error is logged and null is returned, so callers must check for null.
        try {
            return new Consulta(table);
        } catch (SQLException ex) {
            Logger.getLogger(DAO.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    /**
     * Retorna uma instancia unica, se houver mais de uma, ela retornará a
     * primeira.
     *
     * @return T
     */
    public <T extends Table> T consultUnic(T table) {
        Consulta consult = null;
        try {
            // hasNext moves to the first row. With no rows it closes the set, next returns null,
            // and so an empty result gives null. When a row exists, the set is left open.
            consult = new Consulta(table);
            consult.hasNext();
            return (T) consult.next();
        } catch (SQLException ex) {
            Logger.getLogger(DAO.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    /**
     * Delete a instancia, os valores setados no objeto.
     *
     * @return boolean
     */
    public boolean delete(Table table) {
        // The delete listener receives the finished statement but cannot alter it, because its
        // return value is ignored.
        ListenerDAO eventDAO = mapBefore.get(SQLState.DELETE);
        String sql, cond, campo, value;
        sql = DELETE + FROM + tabela(table);
        cond = WHERE;
        Map<String, String> m = map.gets(table);
        Set<String> fields = m.keySet();

        for (String key : fields) {
            campo = key;
            value = m.get(key);
            // When every getter is null, no WHERE is appended and the statement covers the whole
            // table.
            if (value != null) {
                if (value.lastIndexOf('%') == -1) {
                    cond += campo + IGUAL + value + AND;
                } else {
                    cond += " Upper(" + campo + ")" + LIKE + value.toUpperCase() + AND;
                }
            }
        }
        if (!cond.equals(WHERE)) {
            sql += cond.substring(0, cond.length() - AND.length());
        }
        if (eventDAO != null) {
            eventDAO.onEvent(new EventDAO(table, SQLState.DELETE, sql));
        }
        try {
            // Returns true when at least one row was deleted. An SQLException is logged and yields
            // false.
            return execute(sql);
        } catch (SQLException ex) {
            Logger.getLogger(DAO.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }

    public boolean insert(Table table) {
        ListenerDAO eventDAO = mapBefore.get(SQLState.INSERT);
        Map<String, String> m = map.gets(table);
        StringBuffer campos = new StringBuffer();
        StringBuffer valores = new StringBuffer();
        for (String campo : m.keySet()) {
            String value = m.get(campo);
            // Only non-null values are inserted. Columns follow the HashMap order of property
            // names, and values stay aligned because both buffers are filled in the same pass.
            if (value != null) {
                campos.append(campo).append(VIRGULA);
                valores.append(value).append(VIRGULA);
            }
        }

        // Cuts the last two characters of the trailing " , ", leaving one space, so "A , B , "
        // becomes "A , B ". With no non-null values the buffer is empty and substring throws an
        // uncaught StringIndexOutOfBoundsException.
        String c = campos.substring(0, campos.length() - 2);
        String v = valores.substring(0, valores.length() - 2);
        String sql = INSERT + tabela(table) + '(' + c + ')' + VALUES + '(' + v + ')';
        if (eventDAO != null) {
            eventDAO.onEvent(new EventDAO(table, SQLState.INSERT, sql));
        }
        try {
            return execute(sql);
        } catch (SQLException ex) {
            // The SQL goes to stderr as well as to the log.
            System.err.println(sql);
            Logger.getLogger(DAO.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }

    private boolean execute(String sql) throws SQLException {
        Statement stm = connection.createStatement();
        // executeUpdate returns the affected row count, and zero maps to false.
        return stm.executeUpdate(sql) != 0;
    }

    /**
     * Fecha o objeto comunicação
     *
     */
    public void close() {
        try {
            // After this, no further statement can be created with this DAO.
            connection.close();
        } catch (SQLException ex) {
            Logger.getLogger(DAO.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Searches only the methods declared on the object's class itself, not inherited ones. It
     * calls the first method with the given name and one parameter that accepts the value.
     */
    protected void invoke(Table object, String method, Object value)
            throws IllegalAccessException, InvocationTargetException {
        Method[] methods = object.getClass().getDeclaredMethods();
        for (int i = 0; i < methods.length; i++) {
            if (methods[i].getName().equals(method)) {
                Class classes[] = methods[i].getParameterTypes();
                Class paramType = classes[0];
                if (classes != null && classes.length == 1) {
                    // Numeric columns read as BigDecimal are narrowed to the setter's numeric
                    // type, so 12.7 becomes 12 for an int setter. For any other parameter type the
                    // setter is skipped, yet the search still stops.
                    if (value instanceof BigDecimal) {
                        if (paramType.equals(BigDecimal.class)) {
                            methods[i].invoke(object, value);
                        } else if (paramType.equals(Float.class) || paramType.equals(float.class)) {
                            methods[i].invoke(object, ((BigDecimal) value).floatValue());
                        } else if (paramType.equals(Double.class) || paramType.equals(double.class)) {
                            methods[i].invoke(object, ((BigDecimal) value).doubleValue());
                        } else if (paramType.equals(Integer.class) || paramType.equals(int.class)) {
                            methods[i].invoke(object, ((BigDecimal) value).intValue());
                        } else if (paramType.equals(Long.class) || paramType.equals(long.class)) {
                            methods[i].invoke(object, ((BigDecimal) value).longValue());
                        } else if (paramType.equals(Byte.class) || paramType.equals(byte.class)) {
                            methods[i].invoke(object, ((BigDecimal) value).byteValue());
                        } else if (paramType.equals(Short.class) || paramType.equals(short.class)) {
                            methods[i].invoke(object, ((BigDecimal) value).shortValue());
                        }
                        return;
                    } else if (paramType.isInstance(value)) {
                        methods[i].invoke(object, value);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Implementação do conjunto de métodos responsáveis pelo mapeamento dos
     * atributos que representa os respectivos campos.
     *
     * @see DAO.Mapeamento
     */
    private class Mapeamento {

        /**
         * Dado um Objeto, e seus métodos 'gets' sintaticamente bem formados,
         * retorna suas respectivas informações em forma de tupla - par ordenado
         *
         * @return lista de campos e seus respectivos valores
         */
        private Map<String, String> gets(Table table) {
            // The map is a HashMap, so the order of properties is unspecified; that order drives
            // the conditions, the insert columns and the ORDER BY positions.
            Map<String, String> map = new HashMap<String, String>();
            Class aClass = table.getClass();
            Method arr[] = aClass.getDeclaredMethods();
            for (int i = 0; i < arr.length; i++) {
                // Only methods declared on the class itself with a non-void return are candidates;
                // inherited getters are not seen here.
                if (!arr[i].getReturnType().equals(void.class)) {
                    ListenerDAO evClass = null, evString = null;
                    String field = arr[i].getName();
                    String get = "";
                    try {
                        // Names shorter than three characters throw. The exception is logged and
                        // get stays empty, so the method is skipped.
                        get = field.substring(0, 3);
                    } catch (StringIndexOutOfBoundsException ex) {
                        Logger.getLogger(DAO.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    if (get.equals("get")) {
                        // Calls the getter with no arguments; any failure is logged and yields
                        // null.
                        Object value = invoke(table, field);
                        // The event carries the original value and SQLState.SELECT, whichever
                        // statement is being built. Both listeners receive this same event.
                        EventDAO eventDAO = new EventDAO(table, SQLState.SELECT, value);
                        try {
                            // A null value throws NullPointerException here, which leaves evClass
                            // null, so null values reach no class listener.
                            evClass = mapBefore.get(value.getClass());
                        } catch (NullPointerException ex) {
                        }
                        try {
                            evString = mapBefore.get(field.substring(3).toLowerCase());
                        } catch (NullPointerException ex) {
                        }
                        if (evClass != null) {
                            value = evClass.onEvent(eventDAO);
                        }
                        if (evString != null) {
                            value = evString.onEvent(eventDAO);
                        }
                        try {
                            // The key keeps the getter's own case, so getNome gives Nome. A null
                            // value, or a listener returning null, is stored as null and later
                            // skipped.
                            map.put(field.substring(3), value.toString());
                        } catch (NullPointerException ex) {
                            map.put(field.substring(3), null);
                        }
                    }
                }
            }
            return map;
        }

        /**
         * Executa método referênciado
         *
         * @param obj da classe de
         * @param method a ser chamado
         *
         * @return valor retornado pelo método
         */
        private Object invoke(Table obj, String method) {
            Object temp = null;
            try {
                // getMethod finds only public no-argument methods, including inherited ones. A
                // declared getter that takes parameters ends in NoSuchMethodException and a null
                // value.
                temp = obj.getClass().getMethod(method).invoke(obj);
            } catch (IllegalAccessException ex) {
                Logger.getLogger(DAO.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IllegalArgumentException ex) {
                Logger.getLogger(DAO.class.getName()).log(Level.SEVERE, null, ex);
            } catch (InvocationTargetException ex) {
                Logger.getLogger(DAO.class.getName()).log(Level.SEVERE, null, ex);
            } catch (NoSuchMethodException ex) {
                Logger.getLogger(DAO.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SecurityException ex) {
                Logger.getLogger(DAO.class.getName()).log(Level.SEVERE, null, ex);
            }
            return temp;
        }
    }
}
