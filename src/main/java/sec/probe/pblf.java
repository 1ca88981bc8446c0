/*
 * Copies the asset named by t out of the APK into a file on disk and reports the outcome as an
 * int. The asset is read fully into memory in 4096-byte chunks, then written in one go to the
 * target path, replacing any existing file.
 */
package sec.probe;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class pblf {
    /**
     * Resolved once at class load, and used both as the asset name and as the last part of the
     * target path.
     */
    public static final String t = (String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[0]);

    // 将资源文件复制到目标目录；返回 0 表示成功，3 表示资源为空，其余为失败码
    public static int t(Context context) {
        InputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        int i = 3;
        int errorCode = 255;
        try {
            String path = com.byazt.gt.z.t(context).getAbsolutePath() + ((String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[0])) + t;
            File file = new File(path);
            if (file.exists()) {
                // When an old file was present, later failures report 2 instead of 255, so an
                // existing file plus a missing asset returns 2.
                errorCode = 2;
                file.delete();
            }
            inputStream = context.getResources().getAssets().open(t);
            byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            while (true) {
                int read = inputStream.read(buffer, 0, 4096);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            // The output file is created even for an empty asset; the size check below is then
            // skipped and 3 is returned with an empty file left behind.
            try (FileOutputStream fileOutputStream = new FileOutputStream(path)) {
                fileOutputStream.write(byteArrayOutputStream.toByteArray());
            }
            if (byteArrayOutputStream.size() > 0) {
                i = new File(path).exists() ? 0 : errorCode;
            }
        } catch (Throwable e) {
            com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[0]);
            i = errorCode;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable ignored) {
                }
            }
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (Throwable ignored) {
                }
            }
        }
        return i;
    }
}
