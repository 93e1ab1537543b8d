/*
 * Maps signer names to Deserializer classes and creates one cached instance per name on demand.
 * findSigner returns the cached instance or falls through to createSigner, which builds the
 * registered class by reflection and stores the result.
 */
package app.animation.shape;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SignerRegistry {
	public static final Map<String, Deserializer> signerInstances =
			new ConcurrentHashMap<String, Deserializer>(5);
	public static final Map<String, Class<? extends Deserializer>> signerClasses =
			new ConcurrentHashMap<String, Class<? extends Deserializer>>(5);

	static {
		signerClasses.put("CosXmlSigner", CosSigner.class);
	}

	public static Deserializer getSigner(String signerName) {
		return findSigner(signerName);
	}

	public static Deserializer findSigner(String signerName) {
		if (signerInstances.containsKey(signerName)) {
			return signerInstances.get(signerName);
		}

		return createSigner(signerName);
	}

	public static Deserializer createSigner(String signerName) {
		Class<? extends Deserializer> signerClass = signerClasses.get(signerName);
		// An unregistered name returns null and caches nothing, so every later lookup repeats the
		// class check.
		if (signerClass == null)
			return null;

		Deserializer signer = null;
		try {
			// The class needs an accessible no-argument constructor; reflective failures surface
			// as IllegalStateException.
			signer = signerClass.newInstance();
			signerInstances.put(signerName, signer);
		} catch (InstantiationException e) {
			throw new IllegalStateException(
					"Cannot create an instance of " + signerClass.getName(), e);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(
					"Cannot create an instance of " + signerClass.getName(), e);
		}

		return signer;
	}
}
