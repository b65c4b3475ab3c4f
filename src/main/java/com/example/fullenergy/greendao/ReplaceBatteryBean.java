/*
 * Holds one battery swap record as a plain mutable object. ReplaceBatteryDao copies its fifteen
 * fields to and from table columns in declaration order, and ReplaceBatteryManager builds, stores
 * and queries these records.
 */
package com.example.fullenergy.greendao;

public class ReplaceBatteryBean {
    /**
     * Boxed so that null can mean not yet stored; the DAO leaves the key unbound when it is null
     * and writes the generated row id back after insert.
     */
    private Long id;
    private String mobile;//手机号码
    private String yuanBattery;//(换前)原电池
    private String newBattery;//(换后)电池
    private String cabinetNumber;//更换的柜机编号
    /**
     * Primitive fields such as this one cannot be null, which is why their columns are declared
     * NOT NULL; an unset value is stored as 0.
     */
    private long startTime;//开始更换时间
    private long endTime;//结束更换时间
    private int yuanDoor;//(换前)电池所在卡仓号
    private int newDoor;//（换后）电池所在卡仓号
    private int yuanSoc;//(换前)soc
    private int newSoc;//(换后) soc
    private String replaceCode;//更换编号
    private int replaceType;//更换方式
    private int sourceType;//来源
    /**
     * The initializer only matters for the no-argument constructor; the full constructor
     * overwrites it with its argument.
     */
    private int state = 0;//更换的状态

    /**
     * Parameter order is the column order 0 to 14 that ReplaceBatteryBeanDao.readEntity passes in,
     * so reordering the parameters here must be matched there.
     */
    public ReplaceBatteryBean(Long id, String mobile, String yuanBattery,
                              String newBattery, String cabinetNumber, long startTime, long endTime,
                              int yuanDoor, int newDoor, int yuanSoc, int newSoc, String replaceCode,
                              int replaceType, int sourceType, int state) {
        this.id = id;
        this.mobile = mobile;
        this.yuanBattery = yuanBattery;
        this.newBattery = newBattery;
        this.cabinetNumber = cabinetNumber;
        this.startTime = startTime;
        this.endTime = endTime;
        this.yuanDoor = yuanDoor;
        this.newDoor = newDoor;
        this.yuanSoc = yuanSoc;
        this.newSoc = newSoc;
        this.replaceCode = replaceCode;
        this.replaceType = replaceType;
        this.sourceType = sourceType;
        this.state = state;
    }

    /**
     * Leaves the id and every string null and every number 0; fromOfflineBean starts from this and
     * fills the fields by setter.
     */
    public ReplaceBatteryBean() {
    }

    public Long getId() {
        return this.id;
    }

    /**
     * Also called by the DAO after insert and when reading a row, so once the record is saved the
     * id matches its stored row.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getYuanBattery() {
        return this.yuanBattery;
    }

    public void setYuanBattery(String yuanBattery) {
        this.yuanBattery = yuanBattery;
    }

    public String getNewBattery() {
        return this.newBattery;
    }

    public void setNewBattery(String newBattery) {
        this.newBattery = newBattery;
    }

    public String getCabinetNumber() {
        return this.cabinetNumber;
    }

    public void setCabinetNumber(String cabinetNumber) {
        this.cabinetNumber = cabinetNumber;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getYuanDoor() {
        return this.yuanDoor;
    }

    public void setYuanDoor(int yuanDoor) {
        this.yuanDoor = yuanDoor;
    }

    public int getNewDoor() {
        return this.newDoor;
    }

    public void setNewDoor(int newDoor) {
        this.newDoor = newDoor;
    }

    public int getState() {
        return this.state;
    }

    /**
     * Nothing in the mapping checks the value; any int is stored as given.
     */
    public void setState(int state) {
        this.state = state;
    }

    public int getYuanSoc() {
        return this.yuanSoc;
    }

    public void setYuanSoc(int yuanSoc) {
        this.yuanSoc = yuanSoc;
    }

    public int getNewSoc() {
        return this.newSoc;
    }

    public void setNewSoc(int newSoc) {
        this.newSoc = newSoc;
    }

    public String getReplaceCode() {
        return this.replaceCode;
    }

    public void setReplaceCode(String replaceCode) {
        this.replaceCode = replaceCode;
    }

    public int getReplaceType() {
        return this.replaceType;
    }

    public void setReplaceType(int replaceType) {
        this.replaceType = replaceType;
    }

    public int getSourceType() {
        return this.sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
