/*
 * Builds a session over the master's database. It copies the master's config for
 * ReplaceBatteryBeanDao, gives the copy its own identity scope and registers the new DAO, so
 * class-keyed session calls such as loadAll(ReplaceBatteryBean.class) reach it.
 */
package com.example.fullenergy.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig replaceBatteryBeanDaoConfig;

    private final ReplaceBatteryBeanDao replaceBatteryBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        replaceBatteryBeanDaoConfig =
                daoConfigMap.get(ReplaceBatteryBeanDao.class).clone();
        replaceBatteryBeanDaoConfig.initIdentityScope(type);

        replaceBatteryBeanDao = new ReplaceBatteryBeanDao(replaceBatteryBeanDaoConfig, this);

        registerDao(ReplaceBatteryBean.class, replaceBatteryBeanDao);
    }
    
    public ReplaceBatteryBeanDao getReplaceBatteryBeanDao() {
        return replaceBatteryBeanDao;
    }

}
