/*
 * Names shared by the risk module: its module name and the two interface names sent with results
 * to the module listener.
 */
package com.elvano.bcore.module.risk;

/**
 * 风控常量
 */
public class RiskConstant {

    public static final String MODULE_NAME 	 					 = "risk";		   // 模块名字
    public static final String REPORT_RISK                       = "riskReport";  // 数据上报接口名称
    public static final String RISK_CHECK                        = "riskCheck";   // 风控检查接口名称



}
