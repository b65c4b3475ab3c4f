/*
 * Picks the cabinets to show from a response that holds two lists. For the first list it drops
 * entries whose flag is 0, then tries three battery counts in turn (full, over-eighty,
 * over-sixty). At the first count where the top cabinet has at least one battery, it returns the
 * cabinets with more than one such battery or, if there are none, those with exactly one. Only
 * when the first list yields nothing does it repeat this on the second list, and then it also
 * records the matching tier through setResultFlag ("4", "5" or "6"), or "0" with a null result.
 * The response's lists are filtered and re-sorted in place.
 */
package com.example.fullenergy.util;

import com.example.fullenergy.bean.RecCabResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 根据条件过滤柜体（满电、充电的柜体筛选）
 */

public class CabinetFilter {

    /**
     * Returns null, not an empty list, when nothing matches. A non-null result always has at least
     * one entry, because a tier is entered only when the top cabinet's count is 1 or more.
     */
    public List<RecCabResponse.ResultBean> filterCabinets(RecCabResponse recCabResponse) {

        //过滤无效柜子
        List<RecCabResponse.ResultBean> result1 = recCabResponse.getResult1();
        if (result1 != null) {
            // Walks backwards so that removing an index does not shift entries that are still to
            // be checked.
            for (int i = result1.size() - 1; i >= 0; i--) {
                if (result1.get(i).getFlag() == 0) {
                    result1.remove(i);
                }
            }
        }

        //用作后续添加
        List<RecCabResponse.ResultBean> moreThanOneCabinetList = new ArrayList<>();
        // Both lists are filled only inside a tier that then returns, so they are always empty
        // when a later tier starts.
        List<RecCabResponse.ResultBean> oneCabinetList = new ArrayList<>();

        //先对第一组柜子进行筛选
        if (result1 != null && result1.size() != 0) {
            // Sorts by full count in descending order, so index 0 holds the largest count. If that
            // count is below 1, no cabinet qualifies and the next tier is tried.
            Collections.sort(result1, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareSurplus((RecCabResponse.ResultBean) o1, (RecCabResponse.ResultBean) o2);
                }

                public int compareSurplus(RecCabResponse.ResultBean r1, RecCabResponse.ResultBean r2) {
                    int diff = r1.getFull_surplus() - r2.getFull_surplus();
                    if (diff > 0) {
                        return -1;
                    } else if (diff < 0) {
                        return 1;
                    }
                    return 0;
                }
            });

            //查看充满电（可用）电池最多的柜子数量
            if (result1.get(0).getFull_surplus() >= 1) {
                //将筛选出的柜子添加进集合
                for (RecCabResponse.ResultBean bean : result1) {
                    // Example: full counts 3, 1, 2, 0 sort to 3, 2, 1, 0. The cabinets with 3 and
                    // 2 go to moreThanOneCabinetList, the one with 1 goes to oneCabinetList, and
                    // the 0 is dropped. The first list is returned, already in descending order.
                    if (bean.getFull_surplus() > 1) {
                        moreThanOneCabinetList.add(bean);
                    }
                    if (bean.getFull_surplus() == 1) {
                        oneCabinetList.add(bean);
                    }
                }
                //按指定顺序返回电池数量最多的柜子数据
                if (moreThanOneCabinetList.size() > 0) {
                    return moreThanOneCabinetList;
                }
                return oneCabinetList;
            }
            //查看充电超过80%电量的电池个数最多的柜子
            Collections.sort(result1, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareSurplus((RecCabResponse.ResultBean) o1, (RecCabResponse.ResultBean) o2);
                }

                public int compareSurplus(RecCabResponse.ResultBean r1, RecCabResponse.ResultBean r2) {
                    int diff = r1.getEighty_surplus() - r2.getEighty_surplus();
                    if (diff > 0) {
                        return -1;
                    } else if (diff < 0) {
                        return 1;
                    }
                    return 0;
                }
            });

            if (result1.get(0).getEighty_surplus() >= 1) {
                //将筛选出的柜子添加进集合
                for (RecCabResponse.ResultBean bean : result1) {
                    if (bean.getEighty_surplus() > 1) {
                        moreThanOneCabinetList.add(bean);
                    }
                    if (bean.getEighty_surplus() == 1) {
                        oneCabinetList.add(bean);
                    }
                }
                //按指定顺序返回电池数量最多的柜子数据
                if (moreThanOneCabinetList.size() > 0) {
                    return moreThanOneCabinetList;
                }
                return oneCabinetList;
            }

            //查看充电超过60%的电池数量
            Collections.sort(result1, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareSurplus((RecCabResponse.ResultBean) o1, (RecCabResponse.ResultBean) o2);
                }

                public int compareSurplus(RecCabResponse.ResultBean r1, RecCabResponse.ResultBean r2) {
                    int diff = r1.getSixty_surplus() - r2.getSixty_surplus();
                    if (diff > 0) {
                        return -1;
                    } else if (diff < 0) {
                        return 1;
                    }
                    return 0;
                }
            });

            if (result1.get(0).getSixty_surplus() >= 1) {
                //将筛选出的柜子添加进集合
                for (RecCabResponse.ResultBean bean : result1) {
                    if (bean.getSixty_surplus() > 1) {
                        moreThanOneCabinetList.add(bean);
                    }
                    if (bean.getSixty_surplus() == 1) {
                        oneCabinetList.add(bean);
                    }
                }
                //按指定顺序返回电池数量最多的柜子数据
                if (moreThanOneCabinetList.size() > 0) {
                    return moreThanOneCabinetList;
                }
                return oneCabinetList;
            }
        }

        //以下为第二组柜子筛选
        //过滤无效柜子
        List<RecCabResponse.ResultBean> result2 = recCabResponse.getResult2();
        // Reached when the first list is null, is empty after dropping flag-0 entries, or has no
        // cabinet with a count of 1 or more in any of the three tiers.
        if (result2 != null) {
            for (int i = result2.size() - 1; i >= 0; i--) {
                if (result2.get(i).getFlag() == 0) {
                    result2.remove(i);
                }
            }
        }

        // An empty second list gives the same outcome as no tier matching: the flag is set to "0"
        // and null is returned.
        if (result2 == null || result2.size() == 0) {
            recCabResponse.setResultFlag("0");
            return null;
        }

        Collections.sort(result2, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareSurplus((RecCabResponse.ResultBean) o1, (RecCabResponse.ResultBean) o2);
            }

            public int compareSurplus(RecCabResponse.ResultBean r1, RecCabResponse.ResultBean r2) {
                int diff = r1.getFull_surplus() - r2.getFull_surplus();
                if (diff > 0) {
                    return -1;
                } else if (diff < 0) {
                    return 1;
                }
                return 0;
            }
        });

        //查看充满电（可用）电池最多的柜子数量
        if (result2.get(0).getFull_surplus() >= 1) {
            // The flag is set before the split, so it names the tier that produced the returned
            // list: "4" for full, "5" for the eighty tier, "6" for the sixty tier.
            recCabResponse.setResultFlag("4");
            //将筛选出的柜子添加进集合
            for (RecCabResponse.ResultBean bean : result2) {
                if (bean.getFull_surplus() > 1) {
                    moreThanOneCabinetList.add(bean);
                }
                if (bean.getFull_surplus() == 1) {
                    oneCabinetList.add(bean);
                }
            }
            //按指定顺序返回电池数量最多的柜子数据
            if (moreThanOneCabinetList.size() > 0) {
                return moreThanOneCabinetList;
            }
            return oneCabinetList;
        }
        //查看充电超过80%电量的电池个数最多的柜子
        Collections.sort(result2, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareSurplus((RecCabResponse.ResultBean) o1, (RecCabResponse.ResultBean) o2);
            }

            public int compareSurplus(RecCabResponse.ResultBean r1, RecCabResponse.ResultBean r2) {
                int diff = r1.getEighty_surplus() - r2.getEighty_surplus();
                if (diff > 0) {
                    return -1;
                } else if (diff < 0) {
                    return 1;
                }
                return 0;
            }
        });

        if (result2.get(0).getEighty_surplus() >= 1) {
            recCabResponse.setResultFlag("5");
            //将筛选出的柜子添加进集合
            for (RecCabResponse.ResultBean bean : result2) {
                if (bean.getEighty_surplus() > 1) {
                    moreThanOneCabinetList.add(bean);
                }
                if (bean.getEighty_surplus() == 1) {
                    oneCabinetList.add(bean);
                }
            }
            //按指定顺序返回电池数量最多的柜子数据
            if (moreThanOneCabinetList.size() > 0) {
                return moreThanOneCabinetList;
            }
            return oneCabinetList;
        }

        //查看充电超过60%的电池数量
        Collections.sort(result2, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareSurplus((RecCabResponse.ResultBean) o1, (RecCabResponse.ResultBean) o2);
            }

            public int compareSurplus(RecCabResponse.ResultBean r1, RecCabResponse.ResultBean r2) {
                int diff = r1.getSixty_surplus() - r2.getSixty_surplus();
                if (diff > 0) {
                    return -1;
                } else if (diff < 0) {
                    return 1;
                }
                return 0;
            }
        });

        if (result2.get(0).getSixty_surplus() >= 1) {
            recCabResponse.setResultFlag("6");
            //将筛选出的柜子添加进集合
            for (RecCabResponse.ResultBean bean : result2) {
                if (bean.getSixty_surplus() > 1) {
                    moreThanOneCabinetList.add(bean);
                }
                if (bean.getSixty_surplus() == 1) {
                    oneCabinetList.add(bean);
                }
            }
            //按指定顺序返回电池数量最多的柜子数据
            if (moreThanOneCabinetList.size() > 0) {
                return moreThanOneCabinetList;
            }
            return oneCabinetList;
        }
        // No tier matched in either list.
        recCabResponse.setResultFlag("0");
        return null;
    }
}
