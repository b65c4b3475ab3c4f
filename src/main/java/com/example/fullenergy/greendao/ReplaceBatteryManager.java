/*
 * Wraps the session from DaoManager with the swap-record operations: insert, update, load all,
 * query by mobile, delete one by swap code, and building a new record from an OfflineReplaceBean.
 * Insert, update and the delete step turn exceptions into a false result, while the load and query
 * calls let exceptions reach the caller.
 */
package com.example.fullenergy.greendao;

import android.content.Context;
import android.util.Log;

import com.example.fullenergy.bean.OfflineReplaceBean;

import java.util.List;

public class ReplaceBatteryManager {
    private final static String TAG = "e";
    /**
     * init is called in the constructor, before any method here asks this object for a session.
     */
    private DaoManager daoManager = DaoManager.getInstance();

    public ReplaceBatteryManager(Context context) {
        daoManager.init(context);
    }

    public boolean insertBean(ReplaceBatteryBean bean) {
        boolean isSuccess;
        try {
            // greenDAO insert returns the new row id; -1 or an exception, such as a taken key, is
            // counted as failure.
            if (daoManager.getDaoSession().getReplaceBatteryBeanDao().insert(bean) == -1) {
                isSuccess = false;
            } else {
                isSuccess = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            isSuccess = false;
        }
        // Logged for both outcomes.
        Log.i(TAG, "insert ReplaceBatteryBean :" + isSuccess + "-->" + bean.toString());
        return isSuccess;
    }

    public boolean updateBean(ReplaceBatteryBean bean) {
        boolean isSuccess;
        try {
            // The session routes this to ReplaceBatteryBeanDao by the bean's class, and the row is
            // matched on the bean's id.
            daoManager.getDaoSession().update(bean);
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
            isSuccess = false;
        }
        return isSuccess;
    }

    public List<ReplaceBatteryBean> loadAllBeans() {

        // Returns every stored record with no filter; an empty table gives an empty list.
        return daoManager.getDaoSession().loadAll(ReplaceBatteryBean.class);
    }

    /**
     * 根据手机号码查询
     */
    public List<ReplaceBatteryBean> queryByMobile(String mobileNumber) {
        // This is an exact match on the MOBILE column, so a number stored with different spacing
        // or a prefix is not found.
        return daoManager.getDaoSession().queryBuilder(ReplaceBatteryBean.class)
                .where(ReplaceBatteryBeanDao.Properties.Mobile.eq(mobileNumber)).list();
    }

    /**
     * 根据更换编号删除第一条匹配记录
     */
    public boolean deleteByReplaceCode(String replaceCode) {
        boolean isSuccess = false;
        List<ReplaceBatteryBean> beans = daoManager.getDaoSession().queryBuilder(ReplaceBatteryBean.class)
                .where(ReplaceBatteryBeanDao.Properties.ReplaceCode.eq(replaceCode)).list();
        // No match returns false without any delete; a failing delete is printed and also returns
        // false, while a failing query throws to the caller.
        if (beans != null && beans.size() != 0) {
            try {
                daoManager.getDaoSession().delete(beans.get(0));
                isSuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return isSuccess;
        }
        return false;
    }

    public ReplaceBatteryBean fromOfflineBean(OfflineReplaceBean bean) {
        ReplaceBatteryBean replaceBatteryBean = new ReplaceBatteryBean();
        replaceBatteryBean.setId(null);//id 留空，插入时由数据库自增分配

        replaceBatteryBean.setMobile(bean.getMobile());//手机号码
        replaceBatteryBean.setYuanBattery(bean.getYuanBattery());//原电池
        replaceBatteryBean.setNewBattery(bean.getNewBattery());//电池
        replaceBatteryBean.setCabinetNumber(bean.getCabinetNumber());//更换的柜机编号
        replaceBatteryBean.setStartTime(bean.getStartTime());//开始更换时间
        replaceBatteryBean.setEndTime(bean.getStartTime());//结束更换时间（使用开始时间）
        replaceBatteryBean.setYuanDoor(bean.getYuanDoor());//电池所在卡仓号
        replaceBatteryBean.setNewDoor(bean.getNewDoor());//电池所在卡仓号
        replaceBatteryBean.setYuanSoc(bean.getYuanSoc());//soc
        replaceBatteryBean.setNewSoc(bean.getNewSoc());//soc
        replaceBatteryBean.setReplaceCode(bean.getReplaceCode());//更换编号
        replaceBatteryBean.setReplaceType(bean.getReplaceType());//更换方式
        // state is not set, so the new record keeps the default 0. The bean is only built here and
        // must still be passed to insertBean to be stored.
        replaceBatteryBean.setSourceType(1);//来源：1 离线更换

        return replaceBatteryBean;
    }
}
