/*
 * A numeric major.minor.patch version that can be built from numbers or parsed from a dotted
 * string. Parsing rejects bad input with a checked exception, and versions compare field by field,
 * numerically.
 */
package com.gartaren.remotrcloud.models;

public final class AppVersion implements Comparable<AppVersion> {

    public int major, minor, patch;

    /**
     * Non-static inner class, so each instance is tied to the AppVersion whose constructor threw
     * it. It keeps the rejected input for reporting.
     */
    public final class MalformedVersionException extends Exception {

        final public String malformedVersion;

        public MalformedVersionException(String description, String malformedVersion){
            super(description);
            this.malformedVersion = malformedVersion;
        }
    }

    public AppVersion(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    public AppVersion(String versionString) throws MalformedVersionException {

        if (versionString == null) {
            throw new MalformedVersionException("Version cannot be null", versionString);
        }

        String[] versions = versionString.split("\\.");
        if (versions.length < 2 || versions.length > 3){
            throw new MalformedVersionException("Should consists of 2 or 3 numbers (eg. 1.0, 1.0.0)", versionString);
        }

        try {
            major = Integer.parseInt(versions[0]);
            minor = Integer.parseInt(versions[1]);
            patch = (versions.length == 3) ? Integer.parseInt(versions[2]) : 0;

            // This exception is not a NumberFormatException, so the catch below lets it pass with
            // its own message. An input such as "-1.0" therefore fails on the sign check.
            if (major < 0 || minor < 0 || patch < 0){
                throw new MalformedVersionException("Version cannot be lower than zero", versionString);
            }
        } catch (NumberFormatException e){
            throw new MalformedVersionException("Not a number", versionString);
        }
    }

    /**
     * Builds the version from a fixed literal. The catch exists only because the String
     * constructor declares a checked exception.
     */
    public static AppVersion getCurrentVersion(){
        try {
            return new AppVersion("1.0.89");
        } catch (MalformedVersionException e) {
            return new AppVersion(0, 0, 0);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        AppVersion that = (AppVersion) o;

        // Equal only when all three parts match.
        return !(major != that.major || minor != that.minor || patch != that.patch);

    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getPatch() {
        return patch;
    }

    @Override
    public int hashCode() {
        int result = (int) (major ^ (major >>> 32));
        result = 31 * result + (int) (minor ^ (minor >>> 32));
        result = 31 * result + (int) (patch ^ (patch >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // Always prints three parts, so a version parsed from "2.5" prints as "2.5.0".
        return major + "." + minor + "." + patch;
    }

    @Override
    public int compareTo(AppVersion another) {
        int thisMajor = this.getMajor();
        int anotherMajor = another.getMajor();

        int thisMinor = this.getMinor();
        int anotherMinor = another.getMinor();

        int thisPatch = this.getPatch();
        int anotherPatch = another.getPatch();

        return (thisMajor > anotherMajor ? 1 :
                (thisMajor < anotherMajor ? -1 :
                        (thisMinor > anotherMinor ? 1 :
                                (thisMinor < anotherMinor ? -1 :
                                        (thisPatch > anotherPatch ? 1 :
                                                (thisPatch < anotherPatch ? -1 : 0))))));
    }
}
