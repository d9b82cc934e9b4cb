package com.ralvarex.photoeditor.utils;

import fileprovider.FileProviderBase;

/**
 * Subclass with its own name so the manifest can declare a distinct provider.
 */
public class GenericFileProvider extends FileProviderBase {

}
