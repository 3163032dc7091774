/*
 * Empty view model with no members of its own; it inherits everything from BaseViewModel.
 */
package com.cytedex.standardquery.viewmodel;

import com.cytedex.standardquery.base.BaseViewModel;

public final class FilterViewModel extends BaseViewModel {
}
