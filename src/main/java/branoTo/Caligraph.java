/*
 * Writes and reads key files at keys/<name>.key made of key=value lines. unlove writes a 301-digit
 * random map, a one-digit key, the name encoded as three-digit groups at the positions where the
 * map digit equals the key, chained MD5/SHA-256 hex digests of those parts, the password and an
 * empty API entry. getLoginingname and enterer read the same file through PropIni, recompute every
 * digest, and return stored values only when all the checks match; love rebuilds the name from the
 * groups. hck and shck are the digest helpers shared by all of these, so changing either one
 * invalidates existing key files. The static coded, map and key fields hold the last written
 * values.
 */
package branoTo;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public class Caligraph  {
	static String coded = "";
	static String key = "";
	static String map = "";
	/**
	 * Reused and returned by every getLoginingname call, so callers share the same array.
	 */
	private static String[] connect_data = new String[3];

	public static int randInt(int min, int max) {
		Random rand = new Random();
		return rand.nextInt((max - min) + 1) + min;
	}

	/**
	 * Each digest byte is ORed with 0x100 so toHexString always gives three digits, and
	 * substring(1,3) keeps the leading zero; byte 0x0a gives "10a" and then "0a". The result is 32
	 * hex characters, or null if MD5 is unavailable.
	 */
	public static String hck(String hck) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte byteData[] = md.digest(hck.getBytes());

			// convert the bytes to hex format
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < byteData.length; i++) {
				sb.append(Integer.toHexString((byteData[i] & 0xff) | 0x100).substring(1, 3));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
	}

	/**
	 * Same encoding as hck over SHA-256, giving 64 hex characters.
	 */
	public static String shck(String hck) {

		try {
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			byte byteData[] = md.digest(hck.getBytes());

			// convert the bytes to hex format
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < byteData.length; i++) {
				sb.append(Integer.toHexString((byteData[i] & 0xff) | 0x100).substring(1, 3));
			}

			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
	}

	public static Boolean unlove(String name, String password, String api) throws Exception {
		if ((name.equals(null))||(name.equals(""))) return false;
		// createNewFile throws IOException if the keys directory is missing, which makes the
		// method return false.
		File file = new File("keys/" + name + ".key");
		try {
			file.createNewFile();
			FileWriter fw = new FileWriter(file.getAbsoluteFile());
			BufferedWriter bw = new BufferedWriter(fw);
			map = "";
			coded = "";
			
			// The bound is inclusive, so the map has 301 digits, one per encoding position.
			for(int eachmap = 0;eachmap<=300;eachmap++){// build the random digit map
				map += String.valueOf(randInt(0, 9));
			}
			
			key =  String.valueOf(randInt(0, 9));
			
			bw.write("PGP=" + map + '\n');
			bw.write("HASH_VALET=" + shck(hck(map))+ '\n');
			bw.write("CATEGORY=" + key+ '\n');
			bw.write("HASH_CATEGORY=" + shck(shck(shck(hck(hck(hck(shck(key))))))) + '\n');
			// Letters are consumed from last to first, which is why love reverses its output.
			int letterCounter = name.length()-1;
			try{
				for(int eachmap = 0;eachmap<=300;eachmap++){
					if (String.valueOf(map.charAt(eachmap)).equals(key)){	
						// Character codes are padded to three digits, so 'a' (97) becomes "097";
						// positions that do not match the key get a random 100 to 999 group,
						// keeping every position exactly three characters wide.
						if(String.valueOf(((byte)name.charAt(letterCounter))).length()<3){
							coded+=("0"+(byte)name.charAt(letterCounter));
						} else coded += ((byte)name.charAt(letterCounter));
						letterCounter--;
					} else coded+= String.valueOf(randInt(1, 9))+String.valueOf(randInt(0, 9))+String.valueOf(randInt(0, 9));
				}
						
			} catch(Exception e){
				// running out of name letters ends the encoding and finishes the file
				bw.write("KEY_PGP=" + coded + '\n');
				bw.write("HASH_LOADER=" + shck(hck(shck(hck(hck(shck(coded))))))+ '\n');
				bw.write("HASH_LOCK=" + shck(hck(shck(hck(hck(shck(coded+map+"SUKA_UBERI_OTSYUDA_SVOYO_EBALO_!_ZABLOKIRUYU_TVOY_EBANIY_ACCAUNT!")))))) + '\n');
				bw.write("PASSWORD=" + password + '\n');
				bw.write("API=");
				bw.close();
			}
		} catch (IOException e) {
			return false;
		}
		return true;
	}

	/**
	 * codeCursor advances by 3 for each map position, so position i reads characters 3i to 3i+2 of
	 * coded; for example, position 0 reads indices 0, 1 and 2. If coded is too short, the
	 * exception ends decoding and keeps what was already decoded.
	 */
	public static String love(String coded, String map, String key){
		String outword = "";
		int codeCursor = -1;
		try {
			for(int eachmap = 0;eachmap<=300;eachmap++){
				codeCursor+=3;
				if (String.valueOf(map.charAt(eachmap)).equals(key)){	
					outword+=((char)Integer.parseInt(String.valueOf(coded.charAt(codeCursor - 2))+String.valueOf(coded.charAt(codeCursor - 1))+String.valueOf(coded.charAt(codeCursor))));
				} 
			}

		} catch (Exception e) {
		}

		// Reversal restores the original order, since unlove encoded the name from its end.
		return new StringBuilder(outword).reverse().toString();
	}

	/**
	 * Returns password, decoded name and API in that order, or warning text in all three slots if
	 * any digest check fails.
	 */
	public static String[] getLoginingname(String name) {
		PropIni config = new PropIni("keys/" + name + ".key");

		String pgp = config.ReadString("PGP");
		String hash_valet = config.ReadString("HASH_VALET");
		String category = config.ReadString("CATEGORY");
		String hash_category = config.ReadString("HASH_CATEGORY");
		String key_pgp = config.ReadString("KEY_PGP");
		String hash_loader = config.ReadString("HASH_LOADER");
		String hash_lock = config.ReadString("HASH_LOCK");

		String hash_val = shck(hck(pgp));
		if (hash_val.equals(hash_valet)) {

			String hash_cat = shck(shck(shck(hck(hck(hck(shck(category)))))));
			if (hash_category.equals(hash_cat)) {

				String hash_loa = shck(hck(shck(hck(hck(shck(key_pgp))))));
				String hash_lo = shck(hck(shck(hck(hck(shck(key_pgp + pgp+"SUKA_UBERI_OTSYUDA_SVOYO_EBALO_!_ZABLOKIRUYU_TVOY_EBANIY_ACCAUNT!"))))));
				
				// The non-short-circuit & evaluates both comparisons, and both must match.
				if ((hash_lo.equals(hash_lock))&(hash_loa.equals(hash_loader))) {
					connect_data[0] = config.ReadString("PASSWORD");
					connect_data[1] = love(key_pgp, pgp, category);
					connect_data[2] = config.ReadString("API");
					return connect_data;
				} else {
					connect_data[0] = "KEY IS HACKED!!!";
					connect_data[1] = "KEY IS HACKED!!!";
					connect_data[2] = "API NOT ATACHED!!!";
					return connect_data;
				}

			} else {
				connect_data[0] = "KEY IS HACKED!!!";
				connect_data[1] = "KEY IS HACKED!!!";
				connect_data[2] = "API NOT ATACHED!!!";
				return connect_data;
			}

		} else {
			connect_data[0] = "KEY IS HACKED!!!";
				connect_data[1] = "KEY IS HACKED!!!";
			connect_data[2] = "API NOT ATACHED!!!";
			return connect_data;
		}
	}

	/**
	 * Runs the same three checks as getLoginingname but returns only the password, or an empty
	 * string on any mismatch.
	 */
	private static String enterer(String name) {
		PropIni config = new PropIni("keys/" + name + ".key");

		String pgp = config.ReadString("PGP");
		String hash_valet = config.ReadString("HASH_VALET");
		String category = config.ReadString("CATEGORY");
		String hash_category = config.ReadString("HASH_CATEGORY");
		String key_pgp = config.ReadString("KEY_PGP");
		String hash_loader = config.ReadString("HASH_LOADER");
		String hash_lock = config.ReadString("HASH_LOCK");

		String hash_val = shck(hck(pgp));
		if (hash_val.equals(hash_valet)) {

			String hash_cat = shck(shck(shck(hck(hck(hck(shck(category)))))));
			if (hash_category.equals(hash_cat)) {

				String hash_loa = shck(hck(shck(hck(hck(shck(key_pgp))))));
				String hash_lo = shck(hck(shck(hck(hck(shck(key_pgp + pgp + "SUKA_UBERI_OTSYUDA_SVOYO_EBALO_!_ZABLOKIRUYU_TVOY_EBANIY_ACCAUNT!"))))));

				if ((hash_lo.equals(hash_lock)) & (hash_loa.equals(hash_loader))) {
					return config.ReadString("PASSWORD");
				} else {
					return "";
				}
			} else {
				return "";
			}
		} else {
			return "";
		}
	}

	public static String GoIn(String name) {
		return enterer(name);
	}
}
