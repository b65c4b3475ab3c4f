/*
 * Maps ReplaceBatteryBean to the REPLACE_BATTERY_BEAN table for greenDAO. Each field has a fixed
 * position from 0 to 14, and four places share it: the Properties ordinals, the column order in
 * createTable, the bind index minus one in bindValues, and the cursor offset in readEntity. Adding
 * or moving a field therefore means changing all four together. The AbstractDao base calls
 * bindValues to write an entity, readEntity or readKey to turn a cursor row back into one, and
 * updateKeyAfterInsert to hand the new row id back to the entity.
 */
package com.example.fullenergy.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ReplaceBatteryBeanDao extends AbstractDao<ReplaceBatteryBean, Long> {

    /**
     * createTable and dropTable spell this same name out literally, so a rename must touch all
     * three.
     */
    public static final String TABLENAME = "REPLACE_BATTERY_BEAN";

    /**
     * Properties of entity ReplaceBatteryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument marks the primary key and the last is the column name used in SQL;
         * only Id is a key here, and its column is _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mobile = new Property(1, String.class, "mobile", false, "MOBILE");
        public final static Property YuanBattery = new Property(2, String.class, "yuan_battery", false, "YUAN_BATTERY");
        public final static Property NewBattery = new Property(3, String.class, "new_battery", false, "NEW_BATTERY");
        public final static Property CabinetNumber = new Property(4, String.class, "cabinet_number", false, "CABINET_NUMBER");
        public final static Property StartTime = new Property(5, long.class, "start_time", false, "START_TIME");
        public final static Property EndTime = new Property(6, long.class, "end_time", false, "END_TIME");
        public final static Property YuanDoor = new Property(7, int.class, "yuan_door", false, "YUAN_DOOR");
        public final static Property NewDoor = new Property(8, int.class, "new_door", false, "NEW_DOOR");
        public final static Property YuanSoc = new Property(9, int.class, "yuan_soc", false, "YUAN_SOC");
        public final static Property NewSoc = new Property(10, int.class, "new_soc", false, "NEW_SOC");
        public final static Property ReplaceCode = new Property(11, String.class, "replaceCode", false, "REPLACE_CODE");
        public final static Property ReplaceType = new Property(12, int.class, "replaceType", false, "REPLACE_TYPE");
        public final static Property SourceType = new Property(13, int.class, "sourceType", false, "SOURCE_TYPE");
        public final static Property State = new Property(14, int.class, "state", false, "STATE");
    }


    public ReplaceBatteryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"REPLACE_BATTERY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MOBILE\" TEXT," + // 1: mobile
                "\"YUAN_BATTERY\" TEXT," + // 2: yuanBattery
                "\"NEW_BATTERY\" TEXT," + // 3: newBattery
                "\"CABINET_NUMBER\" TEXT," + // 4: cabinetNumber
                "\"START_TIME\" INTEGER NOT NULL ," + // 5: startTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 6: endTime
                "\"YUAN_DOOR\" INTEGER NOT NULL ," + // 7: yuanDoor
                "\"NEW_DOOR\" INTEGER NOT NULL ," + // 8: newDoor
                "\"YUAN_SOC\" INTEGER NOT NULL ," + // 9: yuanSoc
                "\"NEW_SOC\" INTEGER NOT NULL ," + // 10: newSoc
                "\"REPLACE_CODE\" TEXT," + // 11: replaceCode
                "\"REPLACE_TYPE\" INTEGER NOT NULL ," + // 12: replaceType
                "\"SOURCE_TYPE\" INTEGER NOT NULL ," + // 13: sourceType
                "\"STATE\" INTEGER NOT NULL );"); // 14: state
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // The quoted name keeps the identifier exactly as createTable wrote it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REPLACE_BATTERY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReplaceBatteryBean entity) {
        // Cleared first because the statement may be reused across entities; each null field below
        // is skipped, so without this it would keep the previous entity's value instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // With a null id, slot 1 stays NULL and an insert gets a generated key. Bind indexes are
        // the position plus one, so mobile at position 1 goes to index 2.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(2, mobile);
        }
 
        String yuanBattery = entity.getYuanBattery();
        if (yuanBattery != null) {
            stmt.bindString(3, yuanBattery);
        }
 
        String newBattery = entity.getNewBattery();
        if (newBattery != null) {
            stmt.bindString(4, newBattery);
        }
 
        String cabinetNumber = entity.getCabinetNumber();
        if (cabinetNumber != null) {
            stmt.bindString(5, cabinetNumber);
        }
        // Primitive getters are bound with no null check since they cannot be null; int values
        // widen to long for bindLong.
        stmt.bindLong(6, entity.getStartTime());
        stmt.bindLong(7, entity.getEndTime());
        stmt.bindLong(8, entity.getYuanDoor());
        stmt.bindLong(9, entity.getNewDoor());
        stmt.bindLong(10, entity.getYuanSoc());
        stmt.bindLong(11, entity.getNewSoc());
 
        String replaceCode = entity.getReplaceCode();
        if (replaceCode != null) {
            stmt.bindString(12, replaceCode);
        }
        stmt.bindLong(13, entity.getReplaceType());
        stmt.bindLong(14, entity.getSourceType());
        stmt.bindLong(15, entity.getState());
    }

    /**
     * Does the same binding as the DatabaseStatement overload but for a raw Android
     * SQLiteStatement; the two must stay in step or rows written on each path would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ReplaceBatteryBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(2, mobile);
        }
 
        String yuanBattery = entity.getYuanBattery();
        if (yuanBattery != null) {
            stmt.bindString(3, yuanBattery);
        }
 
        String newBattery = entity.getNewBattery();
        if (newBattery != null) {
            stmt.bindString(4, newBattery);
        }
 
        String cabinetNumber = entity.getCabinetNumber();
        if (cabinetNumber != null) {
            stmt.bindString(5, cabinetNumber);
        }
        stmt.bindLong(6, entity.getStartTime());
        stmt.bindLong(7, entity.getEndTime());
        stmt.bindLong(8, entity.getYuanDoor());
        stmt.bindLong(9, entity.getNewDoor());
        stmt.bindLong(10, entity.getYuanSoc());
        stmt.bindLong(11, entity.getNewSoc());
 
        String replaceCode = entity.getReplaceCode();
        if (replaceCode != null) {
            stmt.bindString(12, replaceCode);
        }
        stmt.bindLong(13, entity.getReplaceType());
        stmt.bindLong(14, entity.getSourceType());
        stmt.bindLong(15, entity.getState());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, which lets one row hold
        // more than one entity's columns; the key sits at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ReplaceBatteryBean readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull so that null stays null; primitive columns are
        // read directly. With offset 3, mobile comes from column 4 and state from column 17.
        ReplaceBatteryBean entity = new ReplaceBatteryBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mobile
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // yuanBattery
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // newBattery
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cabinetNumber
            cursor.getLong(offset + 5), // startTime
            cursor.getLong(offset + 6), // endTime
            cursor.getInt(offset + 7), // yuanDoor
            cursor.getInt(offset + 8), // newDoor
            cursor.getInt(offset + 9), // yuanSoc
            cursor.getInt(offset + 10), // newSoc
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // replaceCode
            cursor.getInt(offset + 12), // replaceType
            cursor.getInt(offset + 13), // sourceType
            cursor.getInt(offset + 14) // state
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ReplaceBatteryBean entity, int offset) {
        // Fills an existing instance in place instead of creating one, using the same column
        // layout and null handling as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMobile(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setYuanBattery(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNewBattery(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCabinetNumber(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStartTime(cursor.getLong(offset + 5));
        entity.setEndTime(cursor.getLong(offset + 6));
        entity.setYuanDoor(cursor.getInt(offset + 7));
        entity.setNewDoor(cursor.getInt(offset + 8));
        entity.setYuanSoc(cursor.getInt(offset + 9));
        entity.setNewSoc(cursor.getInt(offset + 10));
        entity.setReplaceCode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setReplaceType(cursor.getInt(offset + 12));
        entity.setSourceType(cursor.getInt(offset + 13));
        entity.setState(cursor.getInt(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ReplaceBatteryBean entity, long rowId) {
        // rowId is the id SQLite assigned on insert; storing it lets later update or delete calls
        // find this row, and it is returned as the entity's key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ReplaceBatteryBean entity) {
        // Returns null for a null entity and for one not yet stored.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ReplaceBatteryBean entity) {
        // True once the entity has been inserted or loaded, since both of those set the id.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
