/*
 * Collects the server addresses the driver app calls, as string constants built once when the
 * class is first loaded. The server root comes from the qddriver.baseurl system property, falling
 * back to a built-in address, and each endpoint is that root with a fixed path appended. Two path
 * styles coexist: action paths under app/ ending in .action, and shorter controller!method paths
 * with no suffix. The push socket host and port are read the same way from their own properties.
 */
package com.telreza.qddriver.cons;

public class Cons {
	/** 服务器地址 */
	public static final String BASEURL=System.getProperty("qddriver.baseurl", "https://203.0.113.10/QDCX/");
	/** 获取验证码 */
	public static final String GETCODE=BASEURL+"app/driver-tab-app!getSmsCode.action";
	/** 注册接口 */
	public static final String GETREGISTER =BASEURL+ "app/driver-tab-app!register.action";
	/** 车辆信息 */
	public static final String CARINFO=BASEURL+ "app/car-tab-app!save.action";
	/** 登陆接口 */
	public static final String Login=BASEURL+ "app/driver-tab-app!driverLogin.action";
	/**消息列表**/
	public static final String Message=BASEURL+ "app/message-tab-app!list.action";
	/** 订单详情 */
	public static final String ORDERDETAIL = BASEURL+ "app/order-tab-app!orderDetail.action";
	/** 忘记密码*/
	public static final String GETPASSWORD =BASEURL+  "app/driver-tab-app!forgetPassword.action";
	/**版本号**/
	public static  String VERSION =BASEURL+  "app/version-tab-app!list.action";
	/**预约接单**/
	public static final String Appointment=BASEURL+"app/order-tab-app!getAppointmentOrder.action";
	/**订单评价列表**/
	public static final String Comment = BASEURL+ "app/comment-tab-app!driverOrDispatcherGetList.action";
	/**上传推送cid**/
	public static String PUSHCID=BASEURL+"app/driver-tab-app!pushCid.action";
	/**个人信息**/
	public static final String GETDRIVERINFO =BASEURL+  "app/driver-tab-app!updata.action";
	/**提现**/
	public static final String GETMONEYLIMIT =BASEURL+  "app/driver-account-tab-app!applyForCash.action";
	/**我的钱包**/
	public static final String GETMYWALLINFO = BASEURL + "app/driver-account-tab-app!list.action";
	/**开始接单**/
	public static final String START_CAR = BASEURL + "app/bus-information-tab-app!save.action";
	/**检查司机行车状态**/
	public static final String CHECKBUSINFO = BASEURL + "app/bus-information-tab-app!getDriverStatus.action";
	/**开始预约单**/
	public static final String StartAppointment = BASEURL + "app/bus-information-tab-app!startAppointmentOrder.action";
	/**车辆完成订单**/
	public static final String DRIVER_FINISH_ORDER = BASEURL + "app/bus-information-tab-app!upPrice.action";
	/**删除订单**/
	public static final String DRIVER_DEL_ORDER = BASEURL + "app/bus-information-tab-app!delete.action";
	/**车况修改**/
	public static final String BUSINFO = BASEURL + "app/bus-information-tab-app!updata.action";
	/** 修改密码 */
	public static final String GETMODIFYPASSWORD =BASEURL+  "app/driver-tab-app!modifyPassword.action";
	/** 设置接口（修改个人信息）*/
	public static final String GETCHANGEUSER =BASEURL+  "app/driver-tab-app!updata.action";

	/** 司机上线 */
	public static final String DRIVER_ONLINE=BASEURL+"turnout!driverHeartbeat";

	/** 提现 */
	public static final String DRIVER_WITHDRAW = BASEURL + "driver!addWithdrawDeposit";
	/** 可提现金额 */
	public static final String GETWITHDRAWALS=BASEURL+"moneyFlowingAction!getWithdrawals";

	/** 查询提现记录 */
	public static final String INQUIRE_WITHDRAW = BASEURL + "driver!selWithdrawDepositlist";


	/** 查询司机接单状态,订单详情 */
	public static final String 	SELECTTURNOUTSTATE =BASEURL+"turnout!selectTurnoutState";
	/** 司机领取订单*/
	public static final String DRIVER_ORDER=BASEURL+"online!receiveOrder";

	/** 修改车辆资料*/
	public static final String GET_ALTER_CAR_DATA_INFO=BASEURL+"driver!modifyCarData";

	/** 修改车辆资料 */
	public static final String MODIFYCARDATA= BASEURL+"driver!modifyCarData";

	/** 司机获取车数据 */
	public static final String GET_CHECK_CAR_DATA_INFO=BASEURL+"driver!getCarInfoOfTheDriver";

	/** 校验司机的车数据 */
	public static final String GET_VERIFY_CAR_DATA_INFO =BASEURL+"driver!checkDriverData";


	/** 提交司机的车数据 */
	public static final String GET_SUBMIT_CAR_DATA_INFO =BASEURL+"driver!submitCarData";


	/** 修改个人资料 */
	public static final String GET_ALTER_DRIVERINFO=BASEURL+"driver!modifyPersonalData";

	/** 检查个人信息 */
	public static final String GET_CHECK_DRIVERINFO = BASEURL+"driver!getDriverInfo";


	/** 设置费用 */
	public static final String SETEXPENSES=BASEURL+"itineraryOrder!setExpenses";
	/** 取消订单*/
	public static final String DRIVER_CANCE_ORDER=BASEURL+"online!cancelOrder";
	/** 行程订单 */
	public static final String  GETLIST =BASEURL+ "itineraryTem!getList";
	/** 到达目的地 */
	public static final String REACHINGDESTINATION =BASEURL+"itineraryTem!reachingDestination";

    /** 行业字典 */
    public static final String GETCOLORLIST =BASEURL+"general!type";

	/** 采集司机行驶路线 */
	public static final String GET_CHECK_TRACK=BASEURL+"driver!getMyTrips";

	/** 采集司机评论 */
	public static final String GET_CHECK_COMMENTS=BASEURL+"comment!getCommentList";

	/** 司机绑定支付宝 */
	public static final String SETALIPAYDATA=BASEURL+"driver!setAlipayData";

	/** 司机获取支付宝 */
	public static final String GETALIPAYDATA=BASEURL+"driver!getAlipayData";

	/** 用户接单流程(1) */
	public static final String RECEIVING =BASEURL+"itineraryTem!receiving";
	/** 用户接单流程(2) */
	public static final String USERGOTIN =BASEURL+"turnout!userGotIn";

	/** 司机获取自己的统计信息(1) */
	public static final String GETMYSIMPLEINFO =BASEURL+"driver!getMySimpleInfo";
	/** 司机登出系统*/
	public static final String DRIVER_DELCAR=BASEURL+"driver!delCar";

	/** 司机获取自己的默认车辆信息 */
	public static final String GETDEFAULTCARINFOOFTHEDRIVER =BASEURL+"driver!getDefaultCarInfoOfTheDriver";



	/**接客到达指定的地点**/
	public static final String REACHPRESCRIBEDDESTINATION = BASEURL+"turnout!reachPrescribedDestination";
	/**司机开始接单**/
	public static final String GETONCAR = BASEURL + "online!executeOrder";

	/**  推送服务地址  */
	public static String socketHost = System.getProperty("qddriver.socketHost", "203.0.113.10");
	/**
	 * Integer.getInteger returns 8869 both when qddriver.socketPort is unset and when its value
	 * does not parse as an integer, so a typo in the property silently falls back to the default
	 * port. Like socketHost, this field is not final, so code may replace the host or port after
	 * loading, and readers see whatever value was assigned last.
	 */
	public static  int socketPort = Integer.getInteger("qddriver.socketPort", 8869);
}
