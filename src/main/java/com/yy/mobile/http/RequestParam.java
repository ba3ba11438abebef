/*
 * Contract for request fields: text values and files are put by key and read back as maps in
 * insertion order.
 */
package com.yy.mobile.http;

import java.io.File;
import java.util.Map;

/**
 * 请求参数: 文本字段和文件字段
 */
public interface RequestParam {

    void put(String key, String value);

    void put(String key, FileWrapper file);

    /** 文本字段, 按放入的顺序 */
    Map<String, String> getUrlParams();

    /** 文件字段, 按放入的顺序 */
    Map<String, FileWrapper> getFileParams();

    /**
     * 上传的文件和它在请求里的文件名
     */
    class FileWrapper {
        /**
         * The file whose bytes are uploaded. fileName is the name sent in the request and can
         * differ from the file's own name.
         */
        public final File file;
        public final String fileName;

        public FileWrapper(File file, String fileName) {
            this.file = file;
            this.fileName = fileName;
        }

        @Override
        public String toString() {
            return "FileWrapper{" + fileName + ", " + file + "}";
        }
    }
}
