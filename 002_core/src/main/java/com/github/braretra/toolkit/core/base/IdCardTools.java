package com.github.braretra.toolkit.core.base;

import cn.hutool.core.util.IdcardUtil;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Date;

/**
 * Static delegates to Hutool IdcardUtil. Results and behaviour for null or malformed numbers
 * follow that class.
 */
public final class IdCardTools {

    private IdCardTools() {
    }

    /**
     * 将15位身份证号码转换为18位
     *
     * @param idCard 15位身份编码
     * @return 18位身份编码
     */
    public static String convert15To18(String idCard) {
        return IdcardUtil.convert15To18(idCard);
    }

    /**
     * 验证身份证是否合法
     */
    public static boolean isValidCard(String idCard) {
        return IdcardUtil.isValidCard(idCard);
    }

    /**
     * 验证18位身份编码是否合法
     *
     * @param idCard 身份编码
     * @return 是否合法
     */
    public static boolean isvalidCard18(String idCard) {
        return IdcardUtil.isvalidCard18(idCard);
    }

    /**
     * 验证15身份编码是否合法
     *
     * @param idCard 身份编码
     * @return 是否合法
     */
    public static boolean isvalidCard15(String idCard) {
        return IdcardUtil.isvalidCard15(idCard);
    }

    /**
     * 验证10位身份编码是否合法
     *
     * @param idCard 身份编码
     * @return 身份证信息数组
     * <p>
     * [0] - 台湾、澳门、香港 [1] - 性别(男M,女F,未知N) [2] - 是否合法(合法true,不合法false) 若不是身份证件号码则返回null
     * </p>
     */
    public static String[] isValidCard10(String idCard) {
        // Despite the is prefix, this returns an array. Index 2 holds the validity flag as a
        // string, and the whole array may be null.
        return IdcardUtil.isValidCard10(idCard);
    }

    /**
     * 验证台湾身份证号码
     *
     * @param idCard 身份证号码
     * @return 验证码是否合法
     */
    public static boolean isValidTWCard(String idCard) {
        return IdcardUtil.isValidTWCard(idCard);
    }

    /**
     * 验证香港身份证号码(存在Bug，部分特殊身份证无法检查) <p> 身份证号码构成:标识首位字母之后是P(数字)代表是普通身份证 身份证号码规则: </p> 1.无论带不带括号,(2)或()或（3)等 <p>
     * 括号内代表身份证拥有者的顺序. </p> 2.括号前面的部分代表的意思: <p> （1）英文字母（大写）代表签发该牌照的办事处.有中文名的话就取中文名的首字,其他都得用英文 </p> <p>
     * （2）数字的部分为序号习惯上不带括号,都当做4为数字,不足的在前面加'0'. 身份证号码计算 [括号内顺序码]X代表7位序号的权数(从1又左至右依次递增) 比如 A 800766
     * [3],其中8代表权数7,以此类推6代表是6... 签发A,N英文名的办事处权数为#36,签发C,R,U的办事处为#24,签发E,S的为25,签发P,W的为26. 翔(￥)权数37,囗(衣)权数为38,无法识别为0
     * 乘积相加的和数除以11,余数判断校验位的数值. 容1或A-Z校验位,0代表10,1代表0 </p>
     *
     * @param idCard 身份证号码
     * @return 验证码是否合法
     */
    public static boolean isValidHKCard(String idCard) {
        return IdcardUtil.isValidHKCard(idCard);
    }

    /**
     * 根据身份编号获取出生日期
     *
     * @return 生日(yyyyMMdd)
     */
    public static String getBirthByIdCard(String idCard) {
        return IdcardUtil.getBirthByIdCard(idCard);
    }

    /**
     * 根据身份编号获取生日
     *
     * @param idCard 身份编码
     * @return 生日(yyyyMMdd)
     */
    public static String getBirth(String idCard) {
        return IdcardUtil.getBirth(idCard);
    }

    /**
     * getBirth yields yyyyMMdd, which matches BASIC_ISO_DATE exactly.
     */
    public static LocalDate getBirthDate(String idCard) {
        String birth = getBirth(idCard);
        // A null birth is returned as null rather than passed to LocalDate.parse, which would
        // throw.
        return birth == null ? null : LocalDate.parse(birth, DateTimeFormatter.BASIC_ISO_DATE);
    }

    /**
     * 根据身份编号获取年龄
     *
     * @param idCard 身份编号
     * @return 年龄
     */
    public static int getAgeByIdCard(String idCard) {
        return IdcardUtil.getAgeByIdCard(idCard);
    }

    /**
     * 根据身份编号获取到指定日期时的年龄
     *
     * @param idCard 身份编码
     * @param dateToCompare 比较的日期，为空时按当前日期
     * @return 年龄
     */
    public static int getAgeByIdCard(String idCard, Date dateToCompare) {
        // A null comparison date falls back to the overload that measures age as of today.
        if (dateToCompare == null) {
            return IdcardUtil.getAgeByIdCard(idCard);
        }
        return IdcardUtil.getAgeByIdCard(idCard, dateToCompare);
    }

    /**
     * 根据身份编号获取生日年
     *
     * @param idCard 身份编码
     * @return 生日(yyyy)
     */
    public static Short getYearByIdCard(String idCard) {
        return IdcardUtil.getYearByIdCard(idCard);
    }

    /**
     * 根据身份编号获取生日月
     *
     * @param idCard 身份编码
     * @return 生日(MM)
     */
    public static Short getMonthByIdCard(String idCard) {
        return IdcardUtil.getMonthByIdCard(idCard);
    }

    /**
     * 根据身份编号获取生日天
     *
     * @param idCard 身份编码
     * @return 生日（dd)
     */
    public static Short getDayByIdCard(String idCard) {
        return IdcardUtil.getDayByIdCard(idCard);
    }

    /**
     * 根据身份编号获取性别
     *
     * @param idCard 身份编码
     * @return 性别(1 : 男 , 0 : 女)
     */
    public static int getGenderByIdCard(String idCard) {
        return IdcardUtil.getGenderByIdCard(idCard);
    }

    /**
     * 根据身份编号获取户籍省份
     *
     * @param idCard 身份编码
     * @return 省级编码。
     */
    public static String getProvinceByIdCard(String idCard) {
        return IdcardUtil.getProvinceByIdCard(idCard);
    }

    /**
     * Masks the half-open range [startInclude, endExclude). For example, 6 and 14 cover 8
     * characters.
     */
    public static String hide(String idCard, int startInclude, int endExclude) {
        return IdcardUtil.hide(idCard, startInclude, endExclude);
    }

}
