// Stand-in for the engine's system helper, which can't be had.
package org.cocos2dx.lib;

import java.io.File;

public class SystemUtil {
    /** When this build's classes were written, in milliseconds (0 where they are packed). */
    public static String getPackageTime() {
        return String.valueOf(new File(SystemUtil.class.getResource("SystemUtil.class").getPath()).lastModified());
    }
}
