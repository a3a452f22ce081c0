/*
 * Holds process-wide Boolean switches as mutable static fields, beside a lazily created singleton
 * that carries no state of its own.
 */
package com.brivonex.commonlib;

public class IDDefine {
    private static IDDefine _instance;

    public static Boolean isMI = false;//是否上架小米
    public static Boolean isChannel=true;//是否渠道化
    //统计里面是否启用了union
    public static Boolean isUnion=true;


    public static IDDefine getInstance() {
        if (_instance == null) {
            _instance = new IDDefine();
        }

        return _instance;
    }
}
