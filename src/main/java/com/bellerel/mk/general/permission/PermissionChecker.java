/*
 * Answers whether any of a set of runtime permissions is currently denied to the app, checking
 * each one through the application context and stopping at the first denial.
 */
package com.bellerel.mk.general.permission;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionChecker {

	private final Context context;

	public PermissionChecker(Context context) {
		// Keep a reference to the application context.
		this.context = context.getApplicationContext();
	}

	/**
	 * 判断是不是有一个或多个权限被拒绝
	 * @param permissions 要检查的权限
	 * @return 其中一个被拒绝返回true  都没拒绝才返回false
	 */
    public boolean anyDenied(String... permissions) {
		// With no arguments the loop never runs and the result is false.
		for (String permission : permissions) {
			if (isDenied(permission)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 单个权限是否被拒绝
	 * @param permission 要检查的权限
	 * @return 被拒绝返回true
	 */
    private boolean isDenied(String permission) {
		return context.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED;
	}

}
