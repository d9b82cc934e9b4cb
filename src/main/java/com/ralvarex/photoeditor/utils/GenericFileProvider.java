/*
 * FileProvider subclass that adds nothing, so every behavior comes from FileProvider.
 */
package com.ralvarex.photoeditor.utils;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {

}
