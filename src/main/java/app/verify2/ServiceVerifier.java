/*
 * Picks one installed package that answers a configured Intent and whose signing is trusted, and
 * returns its name. Callers set context, intent, queryMode and matchKey, register expected SHA-256
 * signer digests with addSignature, and then call resolveVerifiedPackage. That method queries the
 * PackageManager and hashes each candidate's first signing certificate. It accepts a candidate
 * either through the static checkSinger path, which validates a certificate chain from metadata
 * against a root certificate bundled in assets and checks a signature over the package name and
 * digest, or by matching the digest against the registered list. The survivors are then narrowed
 * by a metadata property match, by preferring chain-verified entries, and finally by priority.
 */
package app.verify2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import b.Joiner;

import b.MessageFormatter;

import data.transactions.Base64Util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lj.VerifiedPackage;

import nj.CertUtil;

import oj.Logger;

import org.json.JSONArray;
import org.json.JSONException;

import tl.HexUtil;

public class ServiceVerifier {

    public Context context;
    /**
     * Metadata key read from each candidate's application metadata; its value is compared,
     * ignoring case, against the device manufacturer.
     */
    public String matchKey = "verify_match_property";
    /**
     * Per-package priority for the digest-list path; addSignature always stores 0 here, and
     * resolveVerifiedPackage reads it when it builds a digest-list entry.
     */
    public Map<String, Integer> priorityMap = new HashMap<>();
    /**
     * Expected SHA-256 digests of the signing certificate, as hex strings, keyed by package name;
     * one package may have several.
     */
    public Map<String, String[]> signatureMap = new HashMap<>();
    public Intent intent;
    /**
     * Besides choosing the query, this decides whether each ResolveInfo's activityInfo or
     * serviceInfo is read for the package name.
     */
    public int queryMode;

    /**
     * Registers an accepted digest for a package and returns this for chaining. A digest already
     * stored for that package is ignored. A new one is appended by copying into an array one
     * longer, so two stored digests become a three-element array.
     */
    public ServiceVerifier addSignature(String packageName, String signature) {
        int priority = 0;
        String[] curArr = signatureMap.get(packageName);
        if (curArr != null) {
            boolean isExist = false;
            for (String str : curArr) {
                if (TextUtils.equals(str, signature)) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                String[] newArray = new String[curArr.length + 1];
                System.arraycopy(curArr, 0, newArray, 0, curArr.length);
                newArray[newArray.length - 1] = signature;
                signatureMap.put(packageName, newArray);
            }
        } else {
            curArr = new String[]{signature};
            signatureMap.put(packageName, curArr);
        }

        // Runs on every call, so any priority stored before for this package is reset to 0.
        priorityMap.put(packageName, priority);
        return this;
    }

    /**
     * Reads an Android system property by reflection on the SystemProperties class, calling its
     * one-argument get. defValue is returned only when the lookup throws; otherwise whatever get
     * returns is used.
     */
    private static String getSystemProperties(String key, String defValue) {
        String value = defValue;
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", String.class);
            value = (String) method.invoke(null, key);
        } catch (ClassNotFoundException e) {
            Logger.instance.log("ServiceVerifyKit", "getSystemProperties ClassNotFoundException");
        } catch (Exception e) {
            Logger.instance.log("ServiceVerifyKit", "getSystemProperties Exception while getting system property");
        }

        return value;
    }

    /**
     * Returns null when the Intent resolves to nothing, the empty string when no candidate passes
     * verification, and otherwise the chosen package name. A resolved package is skipped, with a
     * log entry, when its PackageInfo, application info, signatures or metadata are missing.
     */
    public String resolveVerifiedPackage() {
        Context appContext = this.context;
        // Works on copies of the signature and priority maps, so changes made to those fields
        // later don't affect the maps read below.
        Map<String, String[]> signMap = new HashMap<>();
        signMap.putAll(signatureMap);
        Map<String, Integer> priMap = new HashMap<>();
        priMap.putAll(priorityMap);
        String key = matchKey;
        Intent intent = this.intent;
        int queryMode = this.queryMode;

        PackageManager pm = appContext.getPackageManager();

        String packageName = "";

        Intent intentData = intent;
        // Query intent
        List<ResolveInfo> infos;
        // Mode 0 queries services matching intent. Mode 1 queries activities, 3 receivers, and
        // anything else services matching intent.
        if (queryMode == 0) {
            infos = pm.queryIntentServices(intentData, 0);
        } else if (queryMode == 1) {
            infos = pm.queryIntentActivities(intentData, 0);
        } else if (queryMode == 3) {
            infos = pm.queryBroadcastReceivers(intentData, 0);
        } else {
            infos = pm.queryIntentServices(intentData, 0);
        }

        if (infos.size() == 0) {
            return null;
        }

        // No property key is configured, so the manufacturer is used
        String keyValue = null;
        String matchValue;
        if (TextUtils.isEmpty(keyValue)) {
            matchValue = Build.MANUFACTURER;
        } else {
            matchValue = getSystemProperties(keyValue, "");
        }

        List<VerifiedPackage> verifiedPackageList = new ArrayList<>();
        for (ResolveInfo ri : infos) {
            String name;
            // Activities and broadcast receivers both come back in ResolveInfo.activityInfo and
            // services in serviceInfo, so the field read here follows queryMode.
            if (queryMode == 1 || queryMode == 3) {
                name = ri.activityInfo.applicationInfo.packageName;
            } else {
                name = ri.serviceInfo.applicationInfo.packageName;
            }

            PackageInfo packageInfo;
            try {
                // GET_SIGNATURES supplies the signer certificates hashed below; GET_META_DATA
                // fills applicationInfo.metaData, which drives both the property match and the
                // choice of verification path.
                int signatureFlag = PackageManager.GET_SIGNATURES
                        | PackageManager.GET_META_DATA;
                packageInfo = pm.getPackageInfo(name, signatureFlag);
            } catch (PackageManager.NameNotFoundException e) {
                Logger.instance.log("ServiceVerifyKit", "skip package " + name + " for PackageInfo is null");
                continue;
            }

            if (packageInfo.applicationInfo == null) {
                Logger.instance.log("ServiceVerifyKit", "skip package " + name + " for ApplicationInfo is null");
                continue;
            }

            Signature[] signs = packageInfo.signatures;
            if (signs == null || signs.length <= 0) {
                Logger.instance.log("ServiceVerifyKit", "skip package " + name + " for no sign");
                continue;
            }

            // Only the first signing certificate is hashed; any further signers are not looked at.
            byte[] signByte = signs[0].toByteArray();
            if (signByte.length == 0) {
                Logger.instance.log("ServiceVerifyKit", "skip package " + name + " for sign is empty");
                continue;
            }

            byte[] sha256Byte;
            try {
                sha256Byte = MessageDigest.getInstance("SHA-256").digest(signByte);
            } catch (NoSuchAlgorithmException e) {
                Logger.instance.log("ServiceVerifyKit", "skip package " + name + " for AlgorithmException");
                continue;
            }

            // Hex-encodes the digest as two characters per byte, high nibble first, so a 32-byte
            // SHA-256 yields 64 characters; byte 0x3C maps to hexDigits[3] and then hexDigits[12].
            // Strings passed to addSignature must use the same digit set for the equality test
            // below to match.
            char[] hexDigits = HexUtil.hexDigits;
            char[] str = new char[sha256Byte.length << 1];
            int k = 0;
            for (byte byte0 : sha256Byte) {
                str[k++] = hexDigits[(byte0 & 0xf0) >>> 4];
                str[k++] = hexDigits[byte0 & 0x0f];
            }
            String sha256Str = new String(str);

            VerifiedPackage verifiedPackage = null;
            int priority = 0;
            // Chain-verified entries take the resolver priority; digest-list entries take theirs
            // from priMap instead.
            if (ri.priority != 0)
                priority = ri.priority;

            Bundle metaData = packageInfo.applicationInfo.metaData;
            if (metaData != null) {
                // Has three states: 0 when the metadata lacks the key, 1 when its value equals
                // matchValue ignoring case, and -1 when it differs. The first filter after the
                // loop drops only -1 entries.
                int suffixPropertyCheck = 0;
                // Check if metasuffix match
                if (metaData.containsKey(key)) {
                    String suffixString = metaData.getString(key);
                    if (matchValue.equalsIgnoreCase(suffixString)) {
                        suffixPropertyCheck = 1;
                    } else {
                        suffixPropertyCheck = -1;
                    }
                }

                boolean hasFpSignature = metaData.containsKey("com.huawei.appgallery.fingerprint_signature");
                boolean hasCertChain = metaData.containsKey("com.huawei.appgallery.sign_certchain");
                // Check legacy
                if (hasFpSignature || hasCertChain) {
                    // new version
                    boolean signerPassed;
                    if (hasFpSignature && hasCertChain) {
                        signerPassed = checkSinger(appContext, name, sha256Str, metaData);
                        if (!signerPassed) {
                            Logger.instance.log("ServiceVerifyKit", "checkSinger failed");
                        }
                    } else {
                        Logger.instance.log("ServiceVerifyKit",
                                Joiner.join("skip package ", name, " for no signer or no certChain"));
                        signerPassed = false;
                    }
                    if (signerPassed) {
                        // legacyType 0 marks a chain-verified entry, which the second filter after
                        // the loop prefers.
                        verifiedPackage = new VerifiedPackage(name, priority, 0, suffixPropertyCheck);
                    } else {
                        Logger.instance.log("ServiceVerifyKit", "checkSinger failed, packageName is " + name);
                        continue;
                    }
                } else {
                    // old version
                    boolean passOldCheck = false;
                    // The computed hex digest must exactly equal one of the registered strings,
                    // letter case included.
                    if (signMap.containsKey(name)) {
                        String[] matchSignList = signMap.get(name);
                        if (matchSignList != null) {
                            for (String sign : matchSignList) {
                                if (sha256Str.equals(sign)) {
                                    passOldCheck = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (!passOldCheck) {
                        Logger.instance.log("ServiceVerifyKit", "Legacy is false, packageName is " + name);
                        continue;
                    }
                    // The priority comes from priMap, which addSignature fills for every package
                    // it stores a digest for, so a name that matched above has an entry.
                    verifiedPackage = new VerifiedPackage(name, (Integer) priMap.get(name), 1, suffixPropertyCheck);
                }
            } else {
                Logger.instance.log("ServiceVerifyKit", "skip package " + name + " for metadata is null");
                continue;
            }
            if (verifiedPackage != null) {
                verifiedPackageList.add(verifiedPackage);
            }
        }

        // Keep packages whose suffix property did not mismatch
        List<VerifiedPackage> newSuffixList = new ArrayList<>();
        // When every entry mismatched the property, the list is left unfiltered rather than
        // emptied. For example, flags [-1, 0, 1] keep the last two entries, while [-1, -1] keep
        // both.
        for (VerifiedPackage pkg : verifiedPackageList) {
            if (pkg.metaFlag > -1) {
                newSuffixList.add(pkg);
            }
        }
        if (!newSuffixList.isEmpty()) {
            // filter success
            verifiedPackageList = newSuffixList;
        }

        // Filter package that are not legacy
        List<VerifiedPackage> newPackageList = new ArrayList<>();
        // Chain-verified entries win whenever at least one exists; otherwise the digest-list
        // entries remain.
        for (VerifiedPackage pkg : verifiedPackageList) {
            if (pkg.legacyType == 0) {
                newPackageList.add(pkg);
            }
        }
        if (!newPackageList.isEmpty()) {
            // filter success
            verifiedPackageList = newPackageList;
        }

        // Picks the highest priority, using >= so the later entry wins a tie. Because the running
        // maximum starts at 0, an entry with a negative priority is never chosen: priorities [-5]
        // return the empty string, and [2, 2] return the second package.
        if (verifiedPackageList.size() > 0) {
            int priority = 0;
            packageName = "";
            for (VerifiedPackage pkg : verifiedPackageList) {
                if (pkg.priority >= priority) {
                    priority = pkg.priority;
                    packageName = pkg.packageName;
                }
            }
        }
        return packageName;
    }

    /**
     * Verifies one package through its metadata. It parses the JSON array of Base64 certificates,
     * checks the chain up to the bundled root certificate, checks the leaf's subject, and then
     * verifies the metadata signature over packageName&digest with the leaf's key. It returns
     * false when any value is missing or any step fails, and it logs exceptions instead of
     * throwing them.
     */
    private static boolean checkSinger(Context context, String packageName, String sign, Bundle metaData) {
        List<String> certChain;
        String signature = metaData.getString("com.huawei.appgallery.fingerprint_signature");
        String certChainBase64 = metaData.getString("com.huawei.appgallery.sign_certchain");
        // Builds the signed payload; package com.example.app with digest abcd gives
        // com.example.app&abcd.
        String realSigValue = Joiner.join(packageName, "&", sign);

        if (TextUtils.isEmpty(signature) || TextUtils.isEmpty(certChainBase64)) {
            Logger.instance.log("ServiceVerifyKit", "args is invalid");
            return false;
        } else {
            try {
                JSONArray jsonArray = new JSONArray(certChainBase64);
                // An array of one element or fewer becomes an empty list, and so does JSON that
                // won't parse; both then fail the empty-chain check below.
                if (jsonArray.length() <= 1) {
                    certChain = Collections.emptyList();
                } else {
                    certChain = new ArrayList<>(jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        certChain.add(jsonArray.getString(i));
                    }
                }
            } catch (JSONException e) {
                Logger.instance.log("X509CertUtil", "Failed to getCertChain: " + e.getMessage());
                certChain = Collections.emptyList();
            }

            List<X509Certificate> x509ChainList;
            if (certChain == null) {
                Logger.instance.logWarning("X509CertUtil", "base64 CertChain is null.");
                x509ChainList = new ArrayList<>();
            } else {
                x509ChainList = new ArrayList<>(certChain.size());
                for (String base64Cert : certChain) {
                    X509Certificate x509Cert = null;
                    // Entries that are empty, decode to no bytes, or aren't X.509 are logged and
                    // dropped, so the parsed list can be shorter than the JSON array, with later
                    // certificates moving down in index.
                    if (!TextUtils.isEmpty(base64Cert)) {
                        byte[] bytes = Base64Util.decode(base64Cert);
                        if (bytes.length != 0) {
                            try {
                                CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
                                ByteArrayInputStream byteInputStream = new ByteArrayInputStream(bytes);
                                Certificate cert = certFactory.generateCertificate(byteInputStream);
                                if (cert instanceof X509Certificate) {
                                    x509Cert = (X509Certificate) cert;
                                }
                            } catch (CertificateException e) {
                                Logger.instance.log("X509CertUtil", "Failed to get cert: " + e.getMessage());
                            }
                        }
                    }
                    if (x509Cert == null) {
                        Logger.instance.log("X509CertUtil", "Failed to get cert from CertChain");
                    } else {
                        x509ChainList.add(x509Cert);
                    }
                }
            }

            if (x509ChainList.size() == 0) {
                Logger.instance.log("ServiceVerifyKit", "certChain is empty");
                return false;
            } else {
                InputStream inStream = null;
                X509Certificate rootCert = null;

                try {
                    // The root certificate is read from the app's own assets; if it can't be
                    // opened or parsed, rootCert stays null and the chain check fails.
                    AssetManager assetManager = context.getResources().getAssets();
                    inStream = assetManager.open("ag_sdk_cbg_root.cer");
                    CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
                    rootCert = (X509Certificate) certFactory.generateCertificate(inStream);
                } catch (Resources.NotFoundException e) {
                    Logger.instance.log("X509CertUtil", "can not found cbg root cer");
                } catch (IOException e) {
                    Logger.instance.log("X509CertUtil", "can not open cbg root cer");
                } catch (CertificateException e) {
                    Logger.instance.log("X509CertUtil", "CertificateException");
                } finally {
                    // Closes the asset stream on every path, including when parsing throws.
                    if (inStream != null) {
                        try {
                            inStream.close();
                        } catch (IOException e) {
                            Logger.instance.log("X509CertUtil", "close stream failed");
                        }
                    }
                }

                boolean verifyChain = false;
                if (x509ChainList.size() != 0) {
                    X509Certificate rootCertData = rootCert;
                    if (rootCertData == null) {
                        Logger.instance.log("X509CertUtil", "rootCert is null,verify failed ");
                    } else {
                        boolean rootValid = true;
                        try {
                            // The root must be within its validity period at the time of the call;
                            // otherwise the chain is rejected before any signature is checked.
                            rootCert.checkValidity();
                        } catch (CertificateExpiredException | CertificateNotYetValidException e) {
                            Logger.instance.log("X509CertUtil", "verifyCertChain Exception:" + e.getMessage());
                            rootValid = false;
                        }
                        if (rootValid) {
                            try {
                                PublicKey publicKey = rootCertData.getPublicKey();
                                boolean isAllCaCert = true;
                                // Verify each certificate with the key of the one above it, starting at the root
                                for (int i = x509ChainList.size() - 1; i >= 0; i--) {
                                    X509Certificate cert = x509ChainList.get(i);
                                    if (cert == null) {
                                        isAllCaCert = false;
                                        break;
                                    }
                                    // verify throws when the signature doesn't match the current
                                    // key, and checkValidity throws when the certificate is out of
                                    // date; either exception lands in the catch below with
                                    // verifyChain left false. This order makes index 0 the leaf
                                    // and the last index the certificate issued by the root.
                                    cert.verify(publicKey);
                                    cert.checkValidity();
                                    publicKey = cert.getPublicKey();
                                }
                                // Every certificate above the leaf must be a CA:
                                // getBasicConstraints returns -1 for a non-CA certificate, and
                                // keyUsage index 5 is the keyCertSign bit. Index 0 is not checked,
                                // so the leaf need not be a CA.
                                for (int i = 1; isAllCaCert && i < x509ChainList.size(); i++) {
                                    X509Certificate caCert = x509ChainList.get(i);

                                    if (caCert == null) {
                                        isAllCaCert = false;
                                        break;
                                    }

                                    if (caCert.getBasicConstraints() == -1) {
                                        isAllCaCert = false;
                                        break;
                                    }
                                    boolean[] keyUsage = caCert.getKeyUsage();
                                    if (keyUsage == null || !keyUsage[5]) {
                                        isAllCaCert = false;
                                        break;
                                    }
                                }
                                if (isAllCaCert) {
                                    verifyChain = true;
                                }
                            } catch (CertificateException | NoSuchAlgorithmException | InvalidKeyException |
                                     NoSuchProviderException | SignatureException e) {
                                Logger.instance.log("X509CertUtil", "verify failed " + e.getMessage());
                            }
                        }
                    }
                }

                if (!verifyChain) {
                    Logger.instance.log("ServiceVerifyKit", "failed to verify cert chain");
                    return false;
                } else {
                    // The leaf certificate must carry the expected CN and OU values, each checked
                    // through CertUtil.checkSubject.
                    X509Certificate info = x509ChainList.get(0);
                    if (!CertUtil.checkSubject(info, "CN", "AppGallery Verification")) {
                        Logger.instance.log("ServiceVerifyKit", "CN is invalid");
                        return false;
                    } else if (!CertUtil.checkSubject(info, "OU", "Huawei CBG Cloud Security Signer")) {
                        Logger.instance.log("ServiceVerifyKit", "OU is invalid");
                        return false;
                    } else {
                        byte[] signDataBytes = null;
                        try {
                            // If UTF-8 is unavailable, signDataBytes stays null and the signature
                            // check below fails.
                            signDataBytes = realSigValue.getBytes("UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            Logger.instance.logWithThrowable("ServiceVerifyKit", "checkCertChain UnsupportedEncodingException:",
                                    e);
                        }
                        // The metadata signature is Base64; an empty decode result also makes the
                        // check fail.
                        byte[] signatureBytes = Base64Util.decode(signature);

                        boolean checkPass = false;
                        if (info != null && signDataBytes != null && signatureBytes.length != 0) {
                            try {
                                // The metadata signature is verified with the leaf certificate's
                                // own signature algorithm name, so it must have been made with
                                // that same algorithm.
                                java.security.Signature signatureObj = java.security.Signature.getInstance(info.getSigAlgName());
                                signatureObj.initVerify(info.getPublicKey());
                                signatureObj.update(signDataBytes);
                                checkPass = signatureObj.verify(signatureBytes);
                            } catch (NoSuchAlgorithmException | SignatureException | InvalidKeyException e) {
                                Logger.instance.logWithThrowable("X509CertUtil", "failed checkSignature,Exception:", e);
                            }
                        } else {
                            Logger.instance.logWarning("X509CertUtil", "checkSignature parameter is null");
                        }

                        if (!checkPass) {
                            Logger.instance.log("ServiceVerifyKit", MessageFormatter.concat("signature is invalid: ", realSigValue));
                            return false;
                        } else {
                            return true;
                        }
                    }
                }
            }
        }
    }
}
