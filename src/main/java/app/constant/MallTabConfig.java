/*
 * Fixed mall tab tables in which tabIds and tabKeys pair by position: 4 goes with "mall_4", 1 with
 * "mall_1".
 */
package app.constant;

public final class MallTabConfig {
	public static final MallTabConfig INSTANCE = new MallTabConfig();
	public static final int[] tabIds = new int[]{4, 1, 2, 3};
	public static final int[] indexes = new int[]{0, 1, 2};
	public static final String[] tabKeys = new String[]{"mall_4", "mall_1", "mall_2", "mall_3"};

	/**
	 * Returns the shared array itself, so a caller writing into it changes it for every other
	 * reader.
	 */
	public final int[] getTabIds() {
		return tabIds;
	}

	public final int[] getIndexes() {
		return indexes;
	}

	public final String[] getTabKeys() {
		return tabKeys;
	}
}
