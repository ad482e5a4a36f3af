/*
 * Holds one user's profile as a mutable bean extending Basebean. It covers identity, demographics,
 * location, call prices, verification and membership flags, social counts and labels, and plain
 * accessors read and write them. The two identifiers, uid and oid, stand in for each other: getUid
 * falls back to oid when uid is 0 or -1, and getOid fills an unset oid from getUid and keeps it.
 * Equality and hashing both come from the toString text, so only the fields that toString prints
 * decide whether two instances match.
 */
package com.pribero.shouhulife.entity;

import java.util.List;

/**
 * Fields with no access modifier are package-private, so other classes in the entity package can
 * read them directly, bypassing the accessors and the uid/oid fallback.
 */
public class UserData extends Basebean{
    /**
     * Java serialization checks this value when the class is serializable, and keeping it fixed
     * lets instances stored earlier with compatible fields still load.
     */
    public static final long serialVersionUID = 4644880190736795682L;
    /**
     * Starts at 1 rather than 0, so a bean from any constructor reports id 1 until setId is
     * called; id is printed by toString and therefore takes part in equals.
     */
    private int id = 1;// 主键ID
    private int uid;// 用户ID
    String nick;// 用户昵称
    String sex;// 用户性别
    String bday;// 用户生日
    int age;// 用户年龄
    String state;;// 用户所在省ID
    String city;// 用户所在市ID
    String zsign;// 用户星座ID
    String head;// 用户头像
    String cell;// 用户电话
    String uremark;// 用户备注
    String stateName;// 用户所在省名称
    String cityName;// 用户所在市名称
    /**
     * Both prices default to 5 under every constructor, so a bean whose prices were never set
     * still shows 5, not 0.
     */
    int callcost=5;//用户音频价格
    int vediocost=5;//用户视频价格
    String sign_voice;// 用户个性签名语音
    int isidentification;//用户身份认证状态
    /**
     * Distinct from the userLevel field further down: getUserlevel/setUserlevel use this one and
     * getUserLevel/setUserLevel use the other. Neither is printed by toString, so neither affects
     * equals.
     */
    private int userlevel;
    /**
     * Reached through the camel-case getUserState/setUserState and printed as userState by
     * toString.
     */
    private int userstate;
    int callrate;//接通率
    int type;//用户类型，0未用户，1为主播
    private int anchorlevel;

    public int getUserlevel() {
        return userlevel;
    }

    public void setUserlevel(int userlevel) {
        this.userlevel = userlevel;
    }

    public int getAnchorlevel() {
        return anchorlevel;
    }

    public void setAnchorlevel(int anchorlevel) {
        this.anchorlevel = anchorlevel;
    }

    String spreaduid;//推广人id
    String sharecode;//推广码

    int islabour;//是否是小时工

    /**
     * Separate from the vipDays counter declared later, which getVipDays reads. None of the
     * members from islabour through Lng, nor userlevel or anchorlevel, appear in toString, so
     * changing them leaves equals and hashCode unchanged.
     */
    int SvipDays;

    int VipType;
    int BeautCost;
    int isbu;
    String characters,height,figure,profession,intention;
    int RechargeLevel;
    int userLevel;
    double Lat;
    double Lng;

    public int getIslabour() {
        return islabour;
    }

    public void setIslabour(int islabour) {
        this.islabour = islabour;
    }

    public int getSvipDays() {
        return SvipDays;
    }

    public void setSvipDays(int svipDays) {
        SvipDays = svipDays;
    }

    public int getVipType() {
        return VipType;
    }

    public void setVipType(int vipType) {
        VipType = vipType;
    }

    public int getBeautCost() {
        return BeautCost;
    }

    public void setBeautCost(int beautCost) {
        BeautCost = beautCost;
    }

    public int getIsbu() {
        return isbu;
    }

    public void setIsbu(int isbu) {
        this.isbu = isbu;
    }

    public String getCharacters() {
        return characters;
    }

    public void setCharacters(String characters) {
        this.characters = characters;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getFigure() {
        return figure;
    }

    public void setFigure(String figure) {
        this.figure = figure;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getIntention() {
        return intention;
    }

    public void setIntention(String intention) {
        this.intention = intention;
    }

    public int getRechargeLevel() {
        return RechargeLevel;
    }

    public void setRechargeLevel(int rechargeLevel) {
        RechargeLevel = rechargeLevel;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public double getLat() {
        return Lat;
    }

    public void setLat(double lat) {
        Lat = lat;
    }

    public double getLng() {
        return Lng;
    }

    public void setLng(double lng) {
        Lng = lng;
    }

    /**
     * Reads the vipDays field declared after the constructors, not SvipDays.
     */
    public int getVipDays() {
        return vipDays;
    }

    public void setVipDays(int vipDays) {
        this.vipDays = vipDays;
    }

    /**
     * Leaves every field at its default: id 1, both costs 5, callOpen 1, references null and the
     * other numbers 0 or false.
     */
    public UserData() {
        super();
    }



    /**
     * Fills only uid, nick, head and sex. oid stays 0, so the first getOid call later copies the
     * uid into it, for example 1234 into oid.
     */
    public UserData(int uid, String nick, String head,  String sex) {
        this.uid=uid;
        this.head=head;
        this.nick=nick;
        this.sex = sex;
    }

    /**
     * Same as the four-argument form, except that sex stays null and toString prints it as the
     * text null.
     */
    public UserData(int uid, String nick, String head) {
        this.uid=uid;
        this.head=head;
        this.nick=nick;
    }




    String sign;
    int gradeCode;//等级
    int coin;

    /**
     * Fallback partner of uid; getUid and getOid show how each fills in for the other.
     */
    int oid;//用户ID（主键）
    /**
     * setLabels stores the caller's list reference and getLabels hands back that same reference,
     * so both sides share one list.
     */
    List<Lablebean> labels;//用户标签
    int isidentity;//用户认证-400，女神认证-500
    int cares;//用户关注数量
    int careds;//被关注数量
    int money;//用户已提现金额
    /**
     * Defaults to 1, unlike the other flags here, so a new bean reports 1 until setCallOpen
     * changes it.
     */
    int callOpen = 1;//开启语音通话
    int locationOpen;//开启是否隐身
    double distance;//距离
    String locationTime;//上次登录时间
    int freeCallDial;//主动发起的电话免费
    int freeCallOpen;//被动接听的电话免费
    int freeCallAnswer;//应答的电话免费
    int isBind;//绑定手机号
    boolean menu;
    int isAnchor;
    int voice;



    int iscare;//是否关注
    int vipDays;//vip剩余天数
    String identificationname;
    String identificationno;
    public int getIsAnchor() {
        return isAnchor;
    }

    public void setIsAnchor(int isAnchor) {
        this.isAnchor = isAnchor;
    }

    public int getFreeCallDial() {
        return freeCallDial;
    }

    public void setFreeCallDial(int freeCallDial) {
        this.freeCallDial = freeCallDial;
    }

    public int getFreeCallOpen() {
        return freeCallOpen;
    }

    public void setFreeCallOpen(int freeCallOpen) {
        this.freeCallOpen = freeCallOpen;
    }

    public int getFreeCallAnswer() {
        return freeCallAnswer;
    }

    public void setFreeCallAnswer(int freeCallAnswer) {
        this.freeCallAnswer = freeCallAnswer;
    }

    public String getIdentificationname() {
        return identificationname;
    }

    public void setIdentificationname(String identificationname) {
        this.identificationname = identificationname;
    }

    public String getIdentificationno() {
        return identificationno;
    }

    public void setIdentificationno(String identificationno) {
        this.identificationno = identificationno;
    }

    public int getIscare() {
        return iscare;
    }

    public void setIscare(int iscare) {
        this.iscare = iscare;
    }

    public int getVoice() {
        return voice;
    }

    public void setVoice(int voice) {
        this.voice = voice;
    }

    public int getUserState() {
        return userstate;
    }

    public void setUserState(int userState) {
        this.userstate = userState;
    }

    public boolean isMenu() {
        return menu;
    }

    public void setMenu(boolean menu) {
        this.menu = menu;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getLocationTime() {
        return locationTime;
    }

    public void setLocationTime(String locationTime) {
        this.locationTime = locationTime;
    }

    public int getLocationOpen() {
        return locationOpen;
    }

    public void setLocationOpen(int locationOpen) {
        this.locationOpen = locationOpen;
    }

    public int getIsBind() {
        return isBind;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }

    public int getCallOpen() {
        return callOpen;
    }

    public void setCallOpen(int callOpen) {
        this.callOpen = callOpen;
    }

    public String getSign_voice() {
        return sign_voice;
    }

    public void setSign_voice(String sign_voice) {
        this.sign_voice = sign_voice;
    }

    public int getIsidentification() {
        return isidentification;
    }

    public void setIsidentification(int isidentification) {
        this.isidentification = isidentification;
    }

    public int getCallrate() {
        return callrate;
    }

    public void setCallrate(int callrate) {
        this.callrate = callrate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSharecode() {
        return sharecode;
    }

    public void setSharecode(String sharecode) {
        this.sharecode = sharecode;
    }

    public String getSpreaduid() {
        return spreaduid;
    }

    public void setSpreaduid(String spreaduid) {
        this.spreaduid = spreaduid;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getCares() {
        return cares;
    }

    public void setCares(int cares) {
        this.cares = cares;
    }

    public int getCareds() {
        return careds;
    }

    public void setCareds(int careds) {
        this.careds = careds;
    }

    public int getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(int gradeCode) {
        this.gradeCode = gradeCode;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }


    /**
     * Appends a fixed domain suffix to getOid(), so this call may assign oid as a side effect.
     * With uid 1234 and oid 0, the result starts with 1234@ and oid becomes 1234.
     */
    public String getJidWithNoTag() {
        return getOid()+"@yudao.66call.com";
    }

    public int getUid() {
        // Treats 0 and -1 as an unset uid and answers with oid instead. It reads the oid field
        // directly rather than calling getOid, which keeps the two getters from calling each other
        // without end. With uid -1 and oid 77 it returns 77; with uid 5 it returns 5 whatever oid
        // holds.
        if(uid==0||uid==-1){
            return oid;
        }
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBday() {
        return bday;
    }

    public void setBday(String bday) {
        this.bday = bday;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getZsign() {
        return zsign;
    }

    public void setZsign(String zsign) {
        this.zsign = zsign;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getCell() {
        return cell;
    }

    public void setCell(String cell) {
        this.cell = cell;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOid() {
        // A zero oid is filled from getUid and stored, so the fallback sticks. If uid is also 0 or
        // -1, getUid returns the oid field, which is still 0, and the result stays 0. Because
        // toString prints oid, this write also changes the equals and hashCode results for the
        // instance.
        if(this.oid==0){
            this.oid=getUid();
        }
        return oid;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public String getUremark() {
        return uremark;
    }

    public void setUremark(String uremark) {
        this.uremark = uremark;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }



    public List<Lablebean> getLabels() {
        return labels;
    }

    public void setLabels(List<Lablebean> labels) {
        this.labels = labels;
    }
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof UserData))
            return false;
        UserData o = (UserData) obj;
        // Compares the whole printed text, so two instances are equal when every printed field
        // matches, even if fields that toString skips differ. Labels compare through their list's
        // string form, which is built from each element's toString. Each call builds two long
        // strings, and the result depends on whether getOid has already filled oid.
        return this.toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        // Hashes the same text that equals compares, so equal instances always hash alike. The
        // hash shifts whenever a printed field changes, including the lazy oid write in getOid.
        return this.toString().hashCode();
    }
    public int getIsidentity() {
        return isidentity;
    }

    public void setIsidentity(int isidentity) {
        this.isidentity = isidentity;
    }

    public int getCallcost() {
        return callcost;
    }

    public void setCallcost(int callcost) {
        this.callcost = callcost;
    }

    public int getVediocost() {
        return vediocost;
    }

    public void setVediocost(int vediocost) {
        this.vediocost = vediocost;
    }

    @Override
    public String toString() {
        // Prints uid and oid as raw fields rather than through getUid/getOid, so no fallback
        // applies and a 0 uid shows as 0. This field list is what equals and hashCode rely on, so
        // adding or removing an entry changes which fields decide equality.
        return "UserData{" +
                "id=" + id +
                ", uid=" + uid +
                ", nick='" + nick + '\'' +
                ", sex='" + sex + '\'' +
                ", bday='" + bday + '\'' +
                ", age=" + age +
                ", state='" + state + '\'' +
                ", city='" + city + '\'' +
                ", zsign='" + zsign + '\'' +
                ", head='" + head + '\'' +
                ", cell='" + cell + '\'' +
                ", uremark='" + uremark + '\'' +
                ", stateName='" + stateName + '\'' +
                ", cityName='" + cityName + '\'' +
                ", callcost=" + callcost +
                ", vediocost=" + vediocost +
                ", sign_voice='" + sign_voice + '\'' +
                ", isidentification=" + isidentification +
                ", callrate=" + callrate +
                ", oid=" + oid +
                ", coin=" + coin +
                ", gradeCode=" + gradeCode +
                ", spreaduid='" + spreaduid + '\'' +
                ", sharecode='" + sharecode + '\'' +
                ", type=" + type +
                ", labels=" + labels +
                ", isidentity=" + isidentity +
                ", cares=" + cares +
                ", careds=" + careds +
                ", money=" + money +
                ", sign='" + sign + '\'' +
                ", callOpen=" + callOpen +
                ", locationOpen=" + locationOpen +
                ", distance=" + distance +
                ", locationTime='" + locationTime + '\'' +
                ", userState=" + userstate +
                ", freeCallDial=" + freeCallDial +
                ", freeCallOpen=" + freeCallOpen +
                ", freeCallAnswer=" + freeCallAnswer +
                ", isBind=" + isBind +
                ", menu=" + menu +
                ", isAnchor=" + isAnchor +
                ", voice=" + voice +
                ", iscare=" + iscare +
                ", vipDays=" + vipDays +
                ", identificationname='" + identificationname + '\'' +
                ", identificationno='" + identificationno + '\'' +
                '}';
    }

    /**
     * Static accessor for the serialization constant above; it returns the same value for every
     * instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
