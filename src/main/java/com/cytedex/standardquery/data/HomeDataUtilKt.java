/*
 * Static builders of fixed lists for category and sample screens. getHomeRVData gives the four
 * standard categories, each with a label, two mipmap icons and an id string; getSearchRVData gives
 * the same four after an all-categories entry. Each call returns a newly built mutable list.
 */
package com.cytedex.standardquery.data;

import com.cytedex.standardquery.R;

import java.util.ArrayList;
import java.util.List;

public final class HomeDataUtilKt {

    public static final List<HomeData> getHomeRVData() {
        ArrayList<HomeData> result = new ArrayList<>();
        result.add(new HomeData("国家标准", R.mipmap.query_4, R.mipmap.rl, "64a61d5cd11691242d8fe3fb"));
        result.add(new HomeData("行业标准", R.mipmap.query_5, R.mipmap.rl, "64a61d5cd11691242d8fe404"));
        result.add(new HomeData("地方标准", R.mipmap.query_7, R.mipmap.rl, "64a61d5ad11691242d8fe3d8"));
        result.add(new HomeData("团体标准", R.mipmap.query_6, R.mipmap.rl, "64a61d60d11691242d8fe452"));
        return result;
    }

    /**
     * Returns a new empty list on each call.
     */
    public static final List<TypeData> getTypeData() {
        return new ArrayList<>();
    }

    public static final List<HomeData> getSearchRVData() {
        ArrayList<HomeData> result = new ArrayList<>();
        // This leading entry uses -1 for both icons and an empty id, and it shifts the categories
        // one position: 行业标准 sits at index 2 here but at index 1 in getHomeRVData.
        result.add(new HomeData("全部分类", -1, -1, ""));
        result.add(new HomeData("国家标准", R.mipmap.query_4, R.mipmap.rl, "64a61d5cd11691242d8fe3fb"));
        result.add(new HomeData("行业标准", R.mipmap.query_5, R.mipmap.rl, "64a61d5cd11691242d8fe404"));
        result.add(new HomeData("地方标准", R.mipmap.query_7, R.mipmap.rl, "64a61d5ad11691242d8fe3d8"));
        result.add(new HomeData("团体标准", R.mipmap.query_6, R.mipmap.rl, "64a61d60d11691242d8fe452"));
        return result;
    }

    public static final List<TypeData> getSearchTypeData() {
        return new ArrayList<>();
    }

    /**
     * Indices follow getHomeRVData order; any value other than 0, 1 or 2, including 3, negatives
     * and large numbers, falls to the default 团体标准.
     */
    public static final String getTitleName(int id) {
        String name;
        switch (id) {
            case 0:
                name = "国家标准";
                break;
            case 1:
                name = "行业标准";
                break;
            case 2:
                name = "地方标准";
                break;
            default:
                name = "团体标准";
        }

        return name;
    }

    /**
     * Four records that share the code and region text and differ only in title suffix, icon and
     * the two dates.
     */
    public static final List<StandardInfoBean> getRVData() {
        ArrayList<StandardInfoBean> result = new ArrayList<>();
        result.add(new StandardInfoBean(0L, "居住建筑节能设计标准1", R.mipmap.query_4, "DB 33/1015-2021", "地方标准/浙江省", "2021-02-01", "2021-02-01", ""));
        result.add(new StandardInfoBean(0L, "居住建筑节能设计标准2", R.mipmap.query_5, "DB 33/1015-2021", "地方标准/浙江省", "2021-02-22", "2021-03-19", ""));
        result.add(new StandardInfoBean(0L, "居住建筑节能设计标准3", R.mipmap.query_6, "DB 33/1015-2021", "地方标准/浙江省", "2021-03-11", "2021-04-13", ""));
        result.add(new StandardInfoBean(0L, "居住建筑节能设计标准4", R.mipmap.query_7, "DB 33/1015-2021", "地方标准/浙江省", "2021-04-03", "2021-05-05", ""));
        return result;
    }
}
