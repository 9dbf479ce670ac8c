/*
 * Reads a string of key={value} pairs, split by semicolons, into resultStatus and result. memo is
 * matched but dropped, and both fields stay null for null, empty or non-matching input.
 */
package alipay;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 支付结果，解析形如 resultStatus={9000};memo={...};result={...} 的字符串
 */
public class PayResult {
    // 每一项是 key={value}，value 到下一个 ";key={" 或字符串末尾为止
    private static final Pattern ITEM = Pattern.compile(
            "(resultStatus|memo|result)=\\{(.*?)\\}(?=;(?:resultStatus|memo|result)=\\{|$)", Pattern.DOTALL);

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult))
            return;
        Matcher m = ITEM.matcher(rawResult);
        // Example: "resultStatus={9000};memo={};result={a}" gives resultStatus "9000" and result
        // "a". A repeated key keeps its last value.
        while (m.find()) {
            if ("resultStatus".equals(m.group(1))) {
                resultStatus = m.group(2);
            } else if ("result".equals(m.group(1))) {
                result = m.group(2);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
