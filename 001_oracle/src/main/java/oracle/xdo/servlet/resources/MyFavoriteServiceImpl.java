/*
 * Keeps favorite paths for each resource type in an XDOCookie. Each change first updates the
 * cookie's list and then saves it with writeCookie(null). A failed write turns a success code into
 * the matching failure code, and any other code from the cookie is returned unchanged, with no
 * write. getMyFavorites also drops paths that no longer exist in the catalog.
 */
package oracle.xdo.servlet.resources;

import java.util.ArrayList;
import java.util.List;

import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.XDOCookie;
import oracle.xdo.servlet.resources.catalog.CatalogService;
import oracle.xdo.servlet.resources.catalog.CatalogServiceUtil;
import oracle.xdo.servlet.resources.catalog.Exists;

public class MyFavoriteServiceImpl implements MyFavoriteService { 
	
	private XDOCookie xdoCookie = null;
	
	public MyFavoriteServiceImpl(final XDOCookie xdoCookie) {
		if (xdoCookie == null) {
			throw new NullPointerException("XDO Cookie is null");
		}
		this.xdoCookie = xdoCookie;
	}
	
	@Override
	public ReturnCode add(short resourceType, String newPath) {
		ReturnCode code = null;
		
		// Blank paths are rejected and the rest are trimmed, so " /a " is stored as "/a".
		if (newPath == null || newPath.trim().length() <= 0) {
			throw new IllegalArgumentException("Empty path");
		}
		newPath = newPath.trim();
		
		code = (xdoCookie.addMyFavoritePath(newPath, resourceType));
		if (ReturnCode.ADD_SUCCESS == code) {
			code = (xdoCookie.writeCookie(null))
					? ReturnCode.ADD_SUCCESS
					: ReturnCode.ADD_FAIL; 	
		}
		return code;
	}

	@Override
	public ReturnCode remove(short resourceType, String path) {
		ReturnCode code = null;
		
		if (path == null || path.trim().length() <= 0) {
			throw new IllegalArgumentException("Empty path");
		}
		path = path.trim();
		
		code = (xdoCookie.removeMyFavoritePath(path, resourceType));
		if (ReturnCode.REMOVE_SUCCESS == code) {
			code = (xdoCookie.writeCookie(null))
					? ReturnCode.REMOVE_SUCCESS
					: ReturnCode.REMOVE_FAIL; 	
		}
		return code;
	}

	@Override
	public String[] getMyFavorites(final short resourceType) {
		final String[] myFavorites = xdoCookie.getMyFavoritePaths(resourceType);
		final List<String> result = new ArrayList<String>(myFavorites.length);
		
		// Each path is checked against the catalog service, and missing ones are removed from the
		// cookie's list. The cookie is written once at the end, and only if something was removed:
		// for example, 3 stored paths with 1 missing return 2 paths and trigger a write.
		if (myFavorites != null && myFavorites.length > 0) {
			CatalogService service = GlobalContext.getCatalogService();
			for(String myFavorite : myFavorites) {
				if (service.exists(CatalogServiceUtil.toCatalogServicePath(myFavorite), Exists.Object)) {
					result.add(myFavorite);
				} else {
					xdoCookie.removeMyFavoritePath((myFavorite), resourceType);
				}
			}
		}
		
		//If invalid paths were removed from the list, write the cookie
		if (myFavorites.length != result.size()) {
			xdoCookie.writeCookie(null);
		}
		
		return result.toArray(new String[result.size()]);
	}

	@Override
	public ReturnCode setMyFavorites(final short resourceType, final String[] paths) {
		String[] expPaths = paths;
		
		if (expPaths == null) {
			expPaths = new String[0];
		}
		
		// Replaces the whole list by clearing it and then adding each path in order. If clearing
		// fails, its code is returned. If any add returns ADD_FAIL, the method returns at once
		// without writing the cookie. Null paths simply clear the list. A successful write gives
		// SAVE_SUCCESS and a failed one gives REMOVE_FAIL.
		ReturnCode code = xdoCookie.removeAllMyFavoritePath(resourceType);
		if (code == ReturnCode.REMOVE_SUCCESS) {
			for (String path : expPaths) {
				code = xdoCookie.addMyFavoritePath(path, resourceType);
				if (code == ReturnCode.ADD_FAIL) {
					return code;
				}
			}
			
			code = xdoCookie.writeCookie(null)
								? ReturnCode.SAVE_SUCCESS
								: ReturnCode.REMOVE_FAIL;
		}
		
		return code;
	}

}
