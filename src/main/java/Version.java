public class Version extends EqualityBase {
	String value;
	private static final String[] strings;
	static {
		String pool[] = {
			"\u0011",
			"\u0078\u0014\u0060\u0001\u0043\u0016\r\u0071\u0053\u0051\u005f\u0014\u007a\u001b\u0002\u0011",
		};
		for (int i = 0; i < pool.length; i++) {
			char chars[] = pool[i].toCharArray();
			for (int j = 0; j < chars.length; j++) {
				switch (j % 5) {
					case 0:
						chars[j] ^= 0x0036;
						break;
					case 1:
						chars[j] ^= 0x007b;
						break;
					case 2:
						chars[j] ^= 0x0014;
						break;
					case 3:
						chars[j] ^= 0x0021;
						break;
					default:
						chars[j] ^= 0x0022;
						break;
				}
			}
			pool[i] = new String(chars).intern();
		}
		strings = pool;
	};

	public Version(String value) {
		if (!isValidVersion(value)) {
			throw new IllegalArgumentException(new StringBuilder(strings[1]).
				append(value).append(strings[0]).toString());
		}
		this.value=value;
	}

	public String getValue() {
		return this.value;
	}
	public int hashCode() {
		return value.hashCode();
	}
	boolean matchesValue(Term term) {
		return !(term instanceof Version) ? false :
			value.equals(((Version)term).value);
	}
	public String toString() {return getValue();}
    
	private static boolean isValidVersion(String value) {
		if (value.length() < 3) {
			return false;
		}
		if (value.charAt(1) != '.') {
			return false;
		}
		else {
			char ch = value.charAt(0);
			if (ch < '0') {
				return false;
			}
			else if (ch > '2') {
				return false;
			}
		}
		boolean sawDigit = false;
		for (int i = value.length()-1; i >= 2; i--) {
			char ch = value.charAt(i);
			if ('0' <= ch && ch <= '9') {
				sawDigit = true;
			}
			else if (ch == '.') {
				if (!sawDigit) {
					return false;
				}
				sawDigit = false;
			}
			else {
				return false;
			}
		}
		return sawDigit;
	}
}
