package oracle.xdo.servlet.resources;

/**
 * Service to add/delete my favorite list.
 * If cookie is not avaialbe or has exception, my favorite list can't be updated.
 * Client need to read the return code and provide the feedback to user.
 *
 */
public interface MyFavoriteService {
	
	/**
	 * Add
	 * 
	 * @param resourceType
	 * @param newPath
	 * @return {@link ReturnCode} result code of cookie write.
	 */
	public ReturnCode add (final short resourceType, final String newPath);
	
	
	/**
	 * Remove
	 * @param resourceType
	 * @param path
	 * @return {@link ReturnCode} result code of cookie write.
	 */
	public ReturnCode remove (final short resourceType, final String path);
	
	/**
	 * Get My Favorite paths
	 * 
	 * @param resourceType
	 */
	public String[] getMyFavorites(final short resourceType);
	
	/**
	 * Set Favorite list
	 * 
	 * @param resourceType
	 * @param paths
	 */
	public ReturnCode setMyFavorites(final short resourceType, final String[] paths);

}
