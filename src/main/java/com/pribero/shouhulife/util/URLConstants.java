package com.pribero.shouhulife.util;

/**
 * Has only public static, non-final String fields and no methods. Callers read a field directly,
 * and any code can reassign one, which changes that single field and none of the strings already
 * built from it.
 */
public class URLConstants {
    /**
     * System.getProperty(key, default) returns the built-in default only when shouhulife.server is
     * not set. Otherwise the value is used exactly as given. Every path below starts with a slash,
     * so a base ending in "/" yields a doubled slash; for example, base S/ gives
     * S//api/xitong/addaction.
     */
    public static String URL_IP = System.getProperty("shouhulife.server", "https://api.site.example");
    /**
     * Looks up shouhulife.order first, then shouhulife.server, then the built-in default. With
     * only shouhulife.server set to S, both bases equal S and URL_TOPUP_INDENT becomes
     * S/api/dingdan/addordercoin. With shouhulife.order set to O, only the three order fields move
     * to O. This line reads the server property itself instead of using URL_IP.
     */
    public static String URL_ORDER = System.getProperty("shouhulife.order", System.getProperty("shouhulife.server", "https://api.site.example"));
    //日志
    public static String URL_ADD_ACTION_LOGS = URL_IP + "/api/xitong/addaction";
    //幸运房
    public static String URL_LUCKY = URL_IP + "/api/dongtai/inluckroom";
    /**
     * Like every endpoint field, this is concatenated once from the value URL_IP held at class
     * initialization. Java runs static initializers in textual order, so URL_IP and URL_ORDER are
     * always set before any field that uses them.
     */
    public static String URL_LUCKY_DATA = URL_IP + "/api/dongtai/getluck";

    //充值
    public static String URL_TOPUP_INDENT = URL_ORDER + "/api/dingdan/addordercoin";
    /**
     * Its path differs from URL_TOPUP_INDENT only by the trailing "n", so the two fields name
     * distinct endpoints. Callers choose between them by field.
     */
    public static String URL_TOPUP_INDENT_Y = URL_ORDER + "/api/dingdan/addordercoinn";
    public static String URL_ORDER_VIP = URL_ORDER + "/api/dingdan/addordervip";
    /**
     * From here on the dingdan paths are built on URL_IP, so setting shouhulife.order has no
     * effect on them.
     */
    public static String URL_VIP_SHARE = URL_IP + "/api/dingdan/inviterechargevip";
    public static String URL_SHARE_LABOUR_INFO = URL_IP + "/api/dingdan/getlabourprofitlist";
    public static String URL_TOPUP_lIST = URL_IP + "/api/dingdan/getcoinpricelist";
    public static String URL_ALIPAY2 = URL_IP + "/api/dingdan/adddrawbind";;
    public static String URL_WITHDROW_LIST = URL_IP + "/api/dingdan/getdrawbindlist";
    public static String URL_TIXIAN_TUIGUANG = URL_IP + "/api/dingdan/addlabourdrawingorder";
    public static String URL_WITHDROW = URL_IP + "/api/dingdan/getdrawbind";
    public static String URL_SETDRAWSIGN = URL_IP + "/api/dingdan/setdrawsign";
    public static String URL_WITHDROW_DETELE = URL_IP + "/api/dingdan/deldrawbind";
    public static String URL_WITHDROW_MUCH = URL_IP + "/api/dingdan/getdrawamountrange";
    public static String URL_VIP_LIST = URL_IP + "/api/dingdan/getvippricelist";//VIP价格列表

    //提现
    public static String URL_WITHDROW_MONEY = URL_IP + "/api/dingdan/adddraworder";
    /**
     * Each withdrawal variant (plain, wx and gold) has its own path suffix under the same dingdan
     * group, so callers select the kind of withdrawal only by which field they post to.
     */
    public static String URL_WITHDROW_MONEY_WX = URL_IP + "/api/dingdan/addwxdraworder";
    public static String URL_WITHDROW_MONEY_GOLD = URL_IP + "/api/dingdan/addgolddraworder";
    public static String URL_GET_BILL_LIST = URL_IP + "/api/dingdan/getprofitlist";
    public static String URL_GET_DRAWORDER_LIST = URL_IP + "/api/dingdan/getdraworderlist";
    /**
     * Holds the same string as URL_GET_WALLET on the next line. The fields are separate, so
     * reassigning one at runtime leaves the other pointing at the original endpoint.
     */
    public static String URL_GET_BILL = URL_IP + "/api/dingdan/getaccount";//获取账单
    public static String URL_GET_WALLET = URL_IP + "/api/dingdan/getaccount";//我的钱包

    //通用
    public static String URL_OSS = URL_IP + "/api/xitong/policyoss";
    public static String URL_ONEKEYLOGIN = URL_IP + "/api/yonghu/usercelllogin";//一键登录
    public static String URL_LOGIN = URL_IP + "/api/yonghu/userlogin";//登录
    public static String URL_LOGINOUT = URL_IP + "/api/yonghu/loginout";
    public static String URL_SET_TOKEN = URL_IP + "/api/yonghu/updateclienttoken";
    public static String URL_GETCODE = URL_IP + "/api/yonghu/getloginsmsn";
    /**
     * Holds the same path as URL_CELL_SMS further down. Both are built independently from URL_IP,
     * so they stay equal unless one is reassigned.
     */
    public static String URL_BINDCODE = URL_IP + "/api/xitong/getcellsms";
    public static String URL_UPDATECELL = URL_IP + "/api/yonghu/updateusercell";
    public static String URL_IDCARD = URL_IP + "/api/yonghu/updateidentno";
    public static String URL_USERBASIC = URL_IP + "/api/yonghu/getusersbasic";
    public static String URL_DESTORY = URL_IP + "/api/yonghu/closeuseraccount";

    //用户
    public static String URL_GET_LOCATIONLISTNEW = URL_IP + "/api/yonghu/getlocationlist";//获取定位推荐
    public static String URL_UP_LOAD_USER_MSG_N = URL_IP + "/api/yonghu/setuserinfo";//修改用户资料
    public static String URL_GET_MESSAGE = URL_IP + "/api/tonghua/activatepush";
    /**
     * Holds the same path as URL_LIVE_PUSH further down. It is computed separately, so code that
     * reassigns one must also reassign the other to keep them equal.
     */
    public static String URL_ZHIBO_CHAT_PUSH = URL_IP + "/api/xitong/agorartmchannel";
    public static String URL_SAYHELLO = URL_IP + "/api/tonghua/greetsb"; //向对方打招呼
    public static String URL_GET_EXPENSES = URL_IP + "/api/tonghua/getcall";//计算费用
    public static String URL_PULLVOIPMSG = URL_IP + "/api/xitong/pullvoipmsg";//拉取VoIP Push消息
    public static String URL_PULLAPNSMSG = URL_IP + "/api/xitong/pullapnsmsg";
    /**
     * Uses getcallinfon, a different endpoint from URL_GET_EXPENSES (getcall), not just a renamed
     * copy of it.
     */
    public static String URL_GET_EXPENSES_N = URL_IP + "/api/tonghua/getcallinfon";//计算费用（新）
    public static String URL_GET_SETTING = URL_IP + "/api/tonghua/getcallcfg";//获取通话设置
    public static String URL_GET_CHAT_OPEN = URL_IP + "/api/tonghua/getcallcfgcustom";//通话时获取打开通话
    public static String URL_SET_SETTING = URL_IP + "/api/tonghua/addcallcfgn";//设置通话
    public static String URL_UPDATEINDENTIFY = URL_IP + "/api/yonghu/updateuseridentify";//提交审核
    public static String URL_REFUSE_ADD = URL_IP + "/api/tonghua/adddisturbing";//加入免打扰
    public static String URL_REFUSE_CHANGE = URL_IP + "/api/tonghua/canceldisturbing";//取消免打扰
    public static String URL_MATE_JOIN = URL_IP + "/api/tonghua/joingrabchat";//加入排队
    public static String URL_MATE_JOINOUT = URL_IP + "/api/tonghua/cancelgrabchat";//退出队列通话
    public static String URL_MATE_LIST = URL_IP + "/api/tonghua/getgrabchatlist";//排队列表
    public static String URL_CHARGETOTERMINATE = URL_IP + "/api/tonghua/hangupcalln";//挂断通话
    public static String URL_CHARGE = URL_IP + "/api/tonghua/chargingcalln";//计算时长
    public static String URL_CHECKCALL = URL_IP + "/api/tonghua/checkcall";//查詢是否在通話中
    public static String URL_LOGINUSERS = URL_IP + "/api/yonghu/getloginuserlist";//在线用户列表
    public static String URL_CHOOSESONG = URL_IP + "/api/room/choosesong";//点歌
    public static String URL_SINGSONG = URL_IP + "/api/room/singsong";//开始唱歌
    public static String URL_CUTSONG = URL_IP + "/api/room/cutsong";//切歌
    public static String URL_GIFT_SEEKREWRAD = URL_IP + "/api/dongtai/askgift";//索取礼物
    public static String URL_SEND_GIFT = URL_IP + "/api/dongtai/addgiftn";//送礼物
    public static String URL_SEND_GIFT_ROOM = URL_IP + "/api/dongtai/addgiftroom";//直播间送礼
    public static String URL_GET_USER_PRESENT = URL_IP + "/api/dongtai/getgiftlist";//获取赠送礼物
    public static String URL_GET_RECEIVE_GIFT_DETAILS = URL_IP + "/api/dongtai/getgiftuserlist";//我收到的礼物
    public static String URL_GET_SEND_GIFT_DETAILS = URL_IP + "/api/dongtai/getgiftsendlist";//我送出的礼物
    public static String URL_SEND_DYNAMIC = URL_IP + "/api/dongtai/addmessagen";// 消息添加
    public static String URL_DELETE_DYNAMIC = URL_IP + "/api/dongtai/delmessagen";//删除消息
    public static String URL_DELETE_PRIVATE_PHOTO = URL_IP + "/api/dongtai/deletebeaut";//删除私照
    public static String URL_DYNAMIC = URL_IP + "/api/dongtai/getmessagelist";
    public static String URL_GET_DYNAMIC2 = URL_IP + "/api/dongtai/getmessagefriend";//朋友圈获取列表
    public static String URL_GET_DANAMIC = URL_IP + "/api/dongtai/getmessageoneuserlist";//动态
    public static String URL_SET_SUPER = URL_IP + "/api/dongtai/setlabel";//上热门
    public static String URL_GET_SUPER = URL_IP + "/api/dongtai/gettaglist";//热门用户
    public static String URL_GET_PHOTO_ALBUM = URL_IP + "/api/dongtai/getphotolist";
    public static String URL_GET_PHOTO_ALBUM_PRIVATE = URL_IP + "/api/dongtai/getbeautlist";
    public static String URL_SEARCH_USER_BY_NICK = URL_IP + "/api/dongtai/delphoto";
    public static String URL_SET_PHOTO_ALBUM_FIRST = URL_IP + "/api/dongtai/setphotocover";

    public static String URL_UPDATE_PHOTO_ALBUM_SURE = URL_IP + "/api/dongtai/checkphoto";
    public static String URL_UPDATE_PHOTO_ALBUM = URL_IP + "/api/dongtai/uploadalbum";
    public static String URL_UPDATE_PHOTO_ALBUM_PRIVATE = URL_IP + "/api/dongtai/uploadbeaut";
    public static String URL_SET_REPORT = URL_IP + "/api/dongtai/addreport";
    /**
     * Uses the room group's addreport, not the dongtai addreport held by URL_SET_REPORT on the
     * line above, so the two report fields reach different endpoints.
     */
    public static String URL_REPORT = URL_IP + "/api/room/addreport";
    public static String URL_SET_COMMENT = URL_IP + "/api/dongtai/addcomment";// 消息评论
    public static String URL_LOOK = URL_IP + "/api/dongtai/addmessageview";//查看消息
    public static String URL_DONGTAI_ADDREWARD = URL_IP + "/api/dongtai/addreward";
    public static String URL_DELCOMMENT = URL_IP + "/api/dongtai/delcomment";//删除消息评论
    public static String URL_GET_COMMENT = URL_IP + "/api/dongtai/getcommentlist";//获取消息评论
    public static String URL_SET_DYNAMIC_ZAN = URL_IP + "/api/dongtai/addpraise";//点赞
    public static String URL_MESSAGE_UNLOCK = URL_IP + "/api/dongtai/addmessageunlock";//付费解锁动态
    public static String URL_MESSAGE_UNLOCK_PRIVATE_PHOTO = URL_IP + "/api/dongtai/unlockbeaut";//付费解锁私照
    public static String URL_MESSAGE_ADDPACKET = URL_IP + "/api/dongtai/addpacket";//发红包
    public static String URL_RECEIVE_ADDPACKET = URL_IP + "/api/dongtai/receivepacket";//领取红包
    public static String URL_INFO_ADDPACKET = URL_IP + "/api/dongtai/getpacket";//红包详情
    public static String URL_MESSAGE_ADDPICTURE = URL_IP + "/api/dongtai/addpicture";//发私照
    public static String URL_MESSAGE_UNPICTURE = URL_IP + "/api/dongtai/unlockpicture";//解锁私照
    public static String URL_MODIFY_NICK = URL_IP + "/api/yonghu/updateuserinfon";
    public static String URL_DEL_PHOTO = URL_IP + "/api/dongtai/delphoton";
    public static String URL_GIFT_BIND_LIST = URL_IP + "/api/dongtai/getgiftranklist"; //礼物排行榜
    public static String URL_RANKING_LIST = URL_IP + "/api/yonghu/getrankinglist";
    /**
     * getgiftsyslist here is a different path from getsysgiftlist in URL_GIFT_LIST near the end,
     * even though both fields carry a gift-list comment.
     */
    public static String URL_GER_GIFT_LIST = URL_IP + "/api/dongtai/getgiftsyslist"; //礼物列表
    public static String URL_GET_WINNING_LIST = URL_IP + "/api/dongtai/getactivelist"; //获取获奖列表
    public static String URL_GET_LUCKDRAW_NUM = URL_IP + "/api/dongtai/inactive";//抽奖次数查询
    public static String URL_GET_PRIZEA_LIST = URL_IP + "/api/dongtai/getactive";//抽奖列表
    public static String URL_WEIXINPAY = URL_IP + "/api/yonghu/getwechatgzh";//绑定微信
    public static String URL_SET_A_CODE2 = URL_IP + "/api/xitong/getupcellsms"; //更换手机号验证码
    public static String URL_APP = URL_IP + "/api/xitong/getversion";
    /**
     * This field and the next three share the /api/xitong/agorartm prefix and differ only by
     * suffix: none, call, channel and group.
     */
    public static String URL_CHAT_PUSH = URL_IP + "/api/xitong/agorartm"; //单聊推送
    public static String URL_VIDEO_PUSH = URL_IP + "/api/xitong/agorartmcall"; //视频推送
    public static String URL_LIVE_PUSH = URL_IP + "/api/xitong/agorartmchannel"; //直播推送
    public static String URL_GROUP_PUSH = URL_IP + "/api/xitong/agorartmgroup"; //群聊

    public static String URL_SHARE_CHAT = URL_IP + "/api/yonghu/invitebind"; //绑定邀请码

    public static String URL_USER_LOCK = URL_IP + "/api/yonghu/updateuserislock"; //用户冻结
    public static String URL_USER_OFFLINE = URL_IP + "/api/yonghu/forceloginout"; //强制离线

    public static String URL_USER_ONEBYONE_ONLINE = URL_IP + "/api/yonghu/getchannel";//上线通知
    public static String URL_CHOUJIANG = URL_IP + "/api/yonghu/getreward"; //抽奖

    /**
     * Holds the same string as URL_VOICE_SIGN further down, so both fields post to one endpoint
     * while kept as two separate values.
     */
    public static String URL_CHANGE_USER_DATA = URL_IP + "/api/yonghu/updateuserinfo";
    public static String URL_YPLOAD_CERTI_PHOTO = URL_IP + "/api/dongtai/uploadphotocertification";// 认证图片
    /**
     * Holds the same path as URL_GETIDENTI further down. The two fields are independent copies
     * built from URL_IP.
     */
    public static String URL_GET_IDENTIFI = URL_IP + "/api/yonghu/getidentification";// 获取用户认证状态
    public static String URL_GET_USERCP_NUM = URL_IP + "/api/yonghu/getuserdetail";
    public static String URL_GET_FIND_USER_DATA = URL_IP + "/api/yonghu/getuserlist";// 发现用户
    public static String URL_GET_PSYCHOLOGY = URL_IP + "/api/yonghu/getusersortlist";//分类用户
    public static String URL_GET_LOCATIONLIST = URL_IP + "/api/yonghu/getnearlist";//获取附近
    public static String URL_GET_GRABSEAT = URL_IP + "/api/room/grabseat";//主持上麦；
    public static String URL_GET_LEAVESEAT = URL_IP + "/api/room/leaveseat";//主持下麦

    //聊天室
    //获取房间座位列表
    public static String URL_GET_MUTEUSERS = URL_IP + "/api/room/getchatuserseatlist";
    /**
     * These room paths form one group under /api/room. The zhibo group below reuses names such as
     * createchatroom, joinchatroom, leavechatroom and kickoutchatroom, but under /api/zhibo, so
     * the two groups reach separate endpoints.
     */
    public static String URL_GET_ROOM_LIST = URL_IP + "/api/room/getchatroomlist";
    public static String URL_GET_KICKOUT = URL_IP + "/api/room/kickoutchatroom";
    public static String URL_GET_USER_LIST = URL_IP + "/api/room/getchatuserlist";
    public static String URL_GET_CREATE_ROOM = URL_IP + "/api/room/createchatroom";
    public static String URL_JION_ROOM = URL_IP + "/api/room/joinchatroom";
    public static String URL_LEAVE_ROOM = URL_IP + "/api/room/leavechatroom";
    public static String URL_CLOSE_ROOM = URL_IP + "/api/room/closechatroom";

    public static String URL_GET_BANNER = URL_IP + "/api/xitong/getbanners";//获取banners
    public static String URL_GET_CALLLIST = URL_IP + "/api/tonghua/getcalllist";
    public static String URL_GET_PORNCALL = URL_IP + "/api/tonghua/porncalln";
    /**
     * Named without the URL_ prefix, but built the same way from URL_IP as every other endpoint
     * field.
     */
    public static String LIAOCHANG = URL_IP + "/api/yonghu/getrandomuser"; //随机获取的数据
    public static String URL_FRIEND_ABOAT = URL_IP + "/api/yonghu/applyfriend";
    public static String URL_ADD_CALL_LOG = URL_IP + "/api/tonghua/addcalllog";
    public static String URL_ADD_EXCEPTION = URL_IP + "/api/xitong/addexception";
    public static String URL_BLACK_LIST = URL_IP + "/api/yonghu/getblacklist";
    public static String URL_DISTURBING = URL_IP + "/api/tonghua/getdisturbinglist";
    public static String URL_MY_GUARD = URL_IP + "/api/dongtai/getmyguardlist";
    public static String URL_GUARD_ME = URL_IP + "/api/dongtai/getguardmelist";
    public static String URL_SIGNIN = URL_IP + "/api/yonghu/signin";
    public static String URL_CANCEL_BLACK = URL_IP + "/api/yonghu/cancelblack";
    public static String URL_MY_CARES = URL_IP + "/api/yonghu/getmycarelist";
    public static String URL_CARES = URL_IP + "/api/yonghu/getcaremelist";
    public static String URL_DELETE_CARES = URL_IP + "/api/yonghu/cancelcare";
    public static String URL_ADD_GUARD = URL_IP + "/api/dongtai/addguard";
    public static String URL_APPOINT = URL_IP + "/api/tonghua/addappoint";
    public static String URL_RANK_ALL = URL_IP + "/api/yonghu/getrankingalllist";
    public static String URL_USER_NICKL = URL_IP + "/api/yonghu/getuserdatalist";
    public static String URL_USER_LEVEL = URL_IP + "/api/yonghu/getuserlevel";
    public static String URL_SEARCH = URL_IP + "/api/yonghu/getsearchlist";
    public static String URL_INVITE = URL_IP + "/api/yonghu/invite";
    /**
     * Holds the same path as URL_GETINVITE a few lines down. Each is its own field.
     */
    public static String URL_INVITE_TATOL = URL_IP + "/api/yonghu/getinvite";
    public static String URL_INVITE_USERLIST = URL_IP + "/api/yonghu/getinviteuserlist";
    public static String URL_INVITE_BILLLIST = URL_IP + "/api/yonghu/getinvitebilllist";
    public static String URL_INVITE_RANK = URL_IP + "/api/yonghu/getinviteranklist";
    public static String URL_GETINVITE = URL_IP + "/api/yonghu/getinvite";
    public static String URL_REMARK = URL_IP + "/api/yonghu/updatefriendremark";
    public static String URL_ADDCARE = URL_IP + "/api/yonghu/addcare";
    public static String URL_DEL_FRIEND = URL_IP + "/api/yonghu/delfriend";
    /**
     * Holds the same path as URL_BINDCODE in the common section above.
     */
    public static String URL_CELL_SMS = URL_IP + "/api/xitong/getcellsms";
    public static String URL_VERIFY = URL_IP + "/api/yonghu/verifyidentification";
    public static String URL_GETIDENTI = URL_IP + "/api/yonghu/getidentification";
    public static String URL_FRIEND_DELETE = URL_IP + "/api/yonghu/clearapplyfriendlist";
    public static String URL_LAHEI_NUM = URL_IP + "/api/yonghu/addblack";
    public static String URL_THIRD_LOGIN = URL_IP + "/api/yonghu/thirdlogin";
    public static String URL_VOICE_SIGN = URL_IP + "/api/yonghu/updateuserinfo";
    public static String URL_GET_RESOURCE = URL_IP + "/api/xitong/getresource";
    public static String URL_GET_RESOURCELIST = URL_IP + "/api/xitong/getresourcelist";
    //录像/视频聊天
    public static String URL_CALL_LABEL_LIST = URL_IP + "/api/dongtai/getimpresslabellist";//印象标签
    /**
     * These tonghua replaycall paths and the dongtai impress-label path on the line above are all
     * built on URL_IP.
     */
    public static String URL_CALL_ADDREPLAYCALL = URL_IP + "/api/tonghua/addreplaycall";//视频上传请求
    public static String URL_CALL_ADDREPLAYCALL_LIST = URL_IP + "/api/tonghua/getreplaycalllist";//视频发现列表
    public static String URL_CALL_ADDREPLAYCALL_LABEL = URL_IP + "/api/tonghua/getreplaycalllabel";//印象标签列表
    public static String URL_CALL_GETREPLAYCALL = URL_IP + "/api/tonghua/getreplaycall";//视频相关数据

    public static String URL_USER_LOOK_ME = URL_IP + "/api/yonghu/getviewmelist";// 看过我
    public static String URL_USER_ME_LOOK = URL_IP + "/api/yonghu/getmyviewlist";// 我看过
    public static String URL_ZHIBO_THEME_NAME = URL_IP + "/api/zhibo/getlabelroomlist";// 主题名
    /**
     * Opens the /api/zhibo group. Its paths share names with the /api/room group above but are
     * distinct endpoints, so the room and zhibo fields are not interchangeable.
     */
    public static String URL_ZHIBO_CREATE_ROOM = URL_IP + "/api/zhibo/createchatroom"; //创建直播间
    public static String URL_ZHIBO_SPECTATOR_LEAVE = URL_IP + "/api/zhibo/leavechatroom";//退出直播间
    public static String URL_ZHIBO_END_ROOM = URL_IP + "/api/zhibo/endchatroom";//关闭直播间
    public static String URL_ZHIBO_LIST = URL_IP + "/api/zhibo/getchatroomlist";//直播列表
    public static String URL_ZHIBO_SPECTATOR_JOIN = URL_IP + "/api/zhibo/joinchatroom";//加入直播间
    public static String URL_ZHIBO_PK_AGREE = URL_IP + "/api/zhibo/agreepk";//同意直播间PK请求
    public static String URL_ZHIBO_PK_OPEN = URL_IP + "/api/zhibo/chatroompkopen";//是否开启直播间PK
    public static String URL_ZHIBO_PK_START = URL_IP + "/api/zhibo/createpkroom";//创建主播PK直播间创建
    public static String URL_ZHIBO_KICK_OUT = URL_IP + "/api/zhibo/kickoutchatroom";//踢出直播间
    public static String URL_ZHIBO_BAN = URL_IP + "/api/zhibo/setuseraudio";//禁言
    public static String URL_ZHIBO_ADMIN = URL_IP + "/api/zhibo/setuserrole";//设置直播间管理员
    public static String URL_ZHIBO_SPECTATOR_LIST = URL_IP + "/api/zhibo/getchatuserlist";//进入直播间列表
    public static String URL_ZHIBO_RANK = URL_IP + "/api/zhibo/getuserranklist";//直播间排名
    public static String URL_ZHIBO_RANK_ANTHOR = URL_IP + "/api/zhibo/getuserrank";//主播个人直播间收集/送出礼物排名
    public static String URL_ZHIBO_PK_FRIEND = URL_IP + "/api/zhibo/getfriendlist";// PK好友列表
    public static String URL_ZHIBO_PK_APPLY = URL_IP + "/api/zhibo/applypk";// 选择PK用户
    public static String URL_ZHIBO_PK_CANCEL = URL_IP + "/api/zhibo/cancelpk";//取消PK好友
    public static String URL_ZHIBO_RANDOM_PK_CANCEL = URL_IP + "/api/zhibo/cancelmatchpk";//取消随机PK匹配
    public static String URL_ZHIBO_RANDOM_PK = URL_IP + "/api/zhibo/matchpk";//随机PK匹配
    public static String URL_ZHIBO_SHARE = URL_IP + "/api/zhibo/addshareroom";//分享添加统计
    public static String URL_ZHIBO_MY_CARES = URL_IP + "/api/zhibo/getroommycarelist";// 我的(添加)关注列表
    public static String URL_ZHIBO_CARES = URL_IP + "/api/zhibo/getroomcaremelist";// 关注我(添加)的列表
    public static String URL_ZHIBO_LIANMAI_REQUEST = URL_IP + "/api/zhibo/requestlianmai";//连麦请求
    public static String URL_ZHIBO_PK_END = URL_IP + "/api/zhibo/closepkroom";// 结束PK
    public static String URL_ZHIBO_LIANMAI_LIST = URL_IP + "/api/zhibo/getlianmailist";// 主播连麦列表
    public static String URL_ZHIBO_LIANMAI_LIST_V = URL_IP + "/api/zhibo/getlianmaiapplylist";// 视频聊天间请求连麦列表
    public static String URL_ZHIBO_LIANMAI_AGREE = URL_IP + "/api/zhibo/agreelianmai";// 接收连麦
    public static String URL_ZHIBO_LIANMAI_ENABLE = URL_IP + "/api/zhibo/cancelmatchpk";// 关闭连麦
    public static String URL_ZHIBO_LIANMAI_END = URL_IP + "/api/zhibo/endlianmai";// 关闭连麦
    public static String URL_ZHIBO_YAOQING_LIANMAI = URL_IP + "/api/zhibo/invitelianmai";// 邀请用户连麦
    public static String URL_ZHIBO_LIANMAI_END_ZHUBO = URL_IP + "/api/zhibo/xiamai";// 主播下麦
    public static String URL_ZHIBO_LIANMAI_GZ_TY = URL_IP + "/api/zhibo/tongyilianmai";// 同意连麦
    public static String URL_ZHIBO_USER_INFO = URL_IP + "/api/zhibo/getchatuser";// 直播间用户信息
    public static String URL_ZHIBO_TIME = URL_IP + "/api/zhibo/chargingroom";// 直播间观众计时
    /**
     * Holds the same path as URL_ZHIBO_LIANMAI_REQUEST above. The two fields are separate, so
     * reassigning one does not update the other.
     */
    public static String URL_ZHIBO_LIANMAI_APPLY = URL_IP + "/api/zhibo/requestlianmai";// 申请连麦
    public static String URL_ZHIBO_BG = URL_IP + "/api/zhibo/setchatroomcover";// 换背景
    /**
     * getsysgiftlist is a different path from the getgiftsyslist held by URL_GER_GIFT_LIST, and it
     * sits in the dongtai group rather than zhibo.
     */
    public static String URL_GIFT_LIST = URL_IP + "/api/dongtai/getsysgiftlist";// 礼物列表
    /**
     * Uses the zhibo group's addgiftroom, which is a different endpoint from URL_SEND_GIFT_ROOM's
     * addgiftroom under the dongtai group.
     */
    public static String URL_ZHIBO_GIFT = URL_IP + "/api/zhibo/addgiftroom";// 送礼

    /**
     * These five fields start as empty strings. The static block below comes later in the text, so
     * Java runs it after these initializers and overwrites each field. The empty values are
     * therefore visible only during class initialization itself.
     */
    public static String YHXY= "";
    public static String YSSM= "";
    public static String VIPSHARE= "";
    public static String SHAREURL= "";
    public static String TEENAGERSINFO = "";

    static {
            // Unlike the endpoints above, these are complete fixed addresses. They ignore URL_IP
            // and both system properties, so overriding shouhulife.server or shouhulife.order does
            // not move them.
            YHXY = "http://h5.site.example/source/aggrement/app.html";
            YSSM = "http://h5.site.example/source/privacy/app.html";
            VIPSHARE = "http://h5.site.example/source/vip/index.html";
            SHAREURL = "http://h5.site.example/users/invite";
            // Its host differs from the one used by the four fields above it, so changing those
            // four does not affect this field.
            TEENAGERSINFO = "http://h5.partner.example/source/young/index.html";

    }

}
