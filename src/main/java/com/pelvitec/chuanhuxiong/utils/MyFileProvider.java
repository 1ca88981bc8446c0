/*
 * Extends FileProvider without adding or overriding anything.
 */
package com.pelvitec.chuanhuxiong.utils;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {}
