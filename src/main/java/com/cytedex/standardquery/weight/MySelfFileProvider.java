/*
 * FileProvider subclass that declares no members, so FileProvider supplies all its behaviour.
 */
package com.cytedex.standardquery.weight;

import androidx.core.content.FileProvider;

public final class MySelfFileProvider extends FileProvider {

}
