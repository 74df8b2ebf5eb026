package com.ralnolor.common.utils;

/**
 * Versions are compared part by part as numbers, missing parts counting as 0. Any failure to parse
 * makes every check here return false.
 */
public class VersionComparedUtil {

	/**
	 * 判断是否大于或等于版本
	 * 
	 * @param version1
	 * @param version2
	 * @return
	 */
	public static boolean comparison(String version1, String version2) {
		// Null or non-numeric input lands in the catch, so false can also mean the versions could
		// not be compared.
		try {
			int cmp = compareVersion(version1, version2);
			if (cmp >= 0) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 判断是否比版本大
	 * 
	 * @param version1
	 * @param version2
	 * @return
	 */
	public static boolean isBig(String version1, String version2) {
		try {
			int cmp = compareVersion(version1, version2);
			if (cmp > 0) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 判断是否比版本小
	 * 
	 * @param version1
	 * @param version2
	 * @return
	 */
	public static boolean isSmall(String version1, String version2) {
		try {
			int cmp = compareVersion(version1, version2);
			if (cmp < 0) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 判断是否比版本相等
	 * 
	 * @param version1
	 * @param version2
	 * @return
	 */
	public static boolean isSame(String version1, String version2) {
		try {
			int cmp = compareVersion(version1, version2);
			if (cmp == 0) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}

	private static int compareVersion(String version1, String version2) {
		String[] parts1 = version1.split("\\.");
		String[] parts2 = version2.split("\\.");
		int result = 0;
		for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
			long p1 = i < parts1.length ? Long.parseLong(parts1[i]) : 0;
			long p2 = i < parts2.length ? Long.parseLong(parts2[i]) : 0;
			if (result == 0) {
				result = Long.compare(p1, p2);
			}
		}
		return result;
	}

	/**
	 * IP转long
	 * 
	 * @param strIP
	 * @return
	 * @throws Exception
	 */
	public static long ipToLong(String strIP) throws Exception {
		// Each dot-separated part is shifted 8 bits per place from the right: "1.2.3" gives 65536
		// + 512 + 3 = 66051.
		String[] strIpSplit = strIP.split("\\.");
		int length = strIpSplit.length;
		long result = 0;

		// The number of parts matters: "1.2" gives 258 but "1.2.0" gives 66048. A part of 256 or
		// more spills into the place to its left, so "1.256" equals "2.0".
		for (int i = 0; i < strIpSplit.length; i++) {
			result = result + (Long.parseLong(strIpSplit[i]) << ((length - 1) * 8));
			length -= 1;
		}

		return result;
	}

	/**
	 * int到IP
	 * 
	 * @return
	 */
	public static int[] intToIp(int ipInt) {
		int[] ip = new int[4];

		// The lowest byte lands in ip[3], so 0x01020304 yields {1, 2, 3, 4}.
		for (int i = 0; i < 4; i++) {
			ip[3 - i] ^= (byte) ipInt & 0xFF;
			ipInt = ipInt >>> 8;
		}
		return ip;
	}

}
