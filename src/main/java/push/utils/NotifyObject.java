/*
 * Serializable carrier for one scheduled notification, with helpers that turn it into bytes or a
 * string through Java object serialization and back again.
 */
package push.utils;

import android.app.Activity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class NotifyObject implements Serializable
{
    //落地页
    public Class<? extends Activity> activityClass;
    //通知时间（事件）
    public Long firstTime;
    //消息类型
    public Integer type;
    //图标
    public int icon;
    //标题
    public String title;
    //副标题
    public String subText;
    //内容
    public String content;
    //携带参数
    public String param;

    public static NotifyObject from(String serialized) throws IOException, ClassNotFoundException {
        // ISO-8859-1 maps each byte from 0 to 255 to exactly one char and back, so a string from
        // to decodes to the exact bytes that were written. A string from any other source may fail
        // in readObject or in the cast.
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(serialized.getBytes("ISO-8859-1"));
        ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
        NotifyObject notify = (NotifyObject)objectInputStream.readObject();
        objectInputStream.close();
        byteArrayInputStream.close();
        return notify;
    }

    public static String to(NotifyObject notify) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
        objectOutputStream.writeObject(notify);

        objectOutputStream.close();
        byte[] b = byteArrayOutputStream.toByteArray();
        // Decoding with ISO-8859-1 instead of a multibyte charset keeps every byte, which lets
        // from reverse this step.
        String tmpStr = new String(b, "ISO-8859-1");
        byteArrayOutputStream.close();
        return tmpStr;
    }

    /**
     * Uses the same serialization as to but returns the raw bytes, skipping the string step.
     */
    public static byte[] toBytes(NotifyObject notify) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
        objectOutputStream.writeObject(notify);

        objectOutputStream.close();
        byte[] buffBytes = byteArrayOutputStream.toByteArray();
        byteArrayOutputStream.close();
        return buffBytes;
    }
}
