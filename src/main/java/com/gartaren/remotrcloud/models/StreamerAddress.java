/*
 * Parses a dotted four-part address into an int array and classifies it as private or public, with
 * a proxy flag. equals and hashCode use only the four numbers. compareTo ranks by this object
 * alone: a local, non-proxy address gives -1, and any other address gives 1 unless the two are
 * equal.
 */
package com.gartaren.remotrcloud.models;

import java.util.Arrays;

public class StreamerAddress implements Comparable<StreamerAddress> {
    public boolean proxy = false;
    /**
     * The four parts, in order; the constructor overwrites every element.
     */
    public int address[] = new int[] { 0, 0, 0, 0 };

    public StreamerAddress(String addressString) throws Exception {
        this(addressString, false);
    }

    public StreamerAddress(String addressString, boolean proxy) throws Exception {
        this.proxy = proxy;

        // split drops trailing empty strings, so "1.2.3." gives three parts and throws, like
        // "1.2.3" does.
        String[] addressSplit = addressString.split("\\.");
        if(addressSplit.length != 4)
            throw new Exception("Cannot parse address "+addressString);

        for(int i = 0; i < 4; ++i) {
            address[i] = Integer.parseInt(addressSplit[i]);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || StreamerAddress.class != other.getClass()) return false;

        StreamerAddress that = (StreamerAddress) other;

        // The proxy flag is ignored here, so a proxied address and a direct address with the same
        // digits are equal.
        return Arrays.equals(address, that.address);
    }

    public int[] getAddress() {
        // Returns the internal array itself, so a write through it changes this address and its
        // hash.
        return address;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(address);
    }

    public boolean isLocal() {
        if(address[0] == 192 && address[1] == 168) return true;
        if(address[0] == 10) return true;
        if(address[0] == 172 && address[1] >= 16 && address[1] <= 31) return true;
        return false;
    }

    public boolean isProxy() {
        return proxy;
    }

    public boolean isSameSubnet(StreamerAddress otherAddress) {
        return this.isSameSubnet(otherAddress.getAddress());
    }

    public boolean isSameSubnet(int[] otherAddress) {
        if (otherAddress == null || otherAddress.length < 4) return false;
        return address[0] == otherAddress[0]
                && address[1] == otherAddress[1]
                && address[2] == otherAddress[2];
    }

    @Override
    public String toString() {
        return ""+address[0]+"."+address[1]+"."+address[2]+"."+address[3];
    }

    @Override
    public int compareTo(StreamerAddress other) {
        if(equals(other)) {
            return 0;
        } else if(isProxy()) {
            return 1;
        } else if(!isLocal()) {
            return 1;
        } else {
            return -1;
        }
    }
}
