/*
 * Postal address made of seven text parts. It copies field by field, compares every part with
 * null-aware equality, and tests one address for lying within another by comparing prefixes of the
 * concatenated parts. getAddressStr and toString join the parts in the same fixed order, country
 * down to the detailed address, with null parts skipped. Only toString adds the postcode.
 */
package com.bellerel.mk.second.servermode.author.user;

import java.io.Serializable;

public class Address implements Serializable {
    private static final long serialVersionUID = -4794697404355704078L;
    /**
     * Length limits for each text field, published as constants. The setters in this class do not
     * check them.
     */
    public static final int LENGTH_COUNTRY = 32;
    public static final int LENGTH_PROVINCE = 32;
    public static final int LENGTH_CITY = 32;
    public static final int LENGTH_DISTRICT = 32;
    public static final int LENGTH_STREET = 32;
    public static final int LENGTH_ADDRESS = 128;
    public static final int LENGTH_POSTCODE = 10;

    private String country;

    private String province;

    private String city;

    private String district;

    private String street;

    private String address;

    private String postcode;

    public Address() {
    }

    /**
     * @return country
     */
    public String getCountry() {
        return country;
    }

    /**
     * @param country
     */
    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * @return province
     */
    public String getProvince() {
        return province;
    }

    /**
     * @param province
     */
    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * @return city
     */
    public String getCity() {
        return city;
    }

    /**
     * @param city
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * @return district
     */
    public String getDistrict() {
        return district;
    }

    /**
     * @param district
     */
    public void setDistrict(String district) {
        this.district = district;
    }

    /**
     * @return street
     */
    public String getStreet() {
        return street;
    }

    /**
     * @param street
     */
    public void setStreet(String street) {
        this.street = street;
    }

    /**
     * @return address
     */
    public String getAddress() {
        return address;
    }

    /**
     * @param address
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * @return postcode
     */
    public String getPostcode() {
        return postcode;
    }

    /**
     * @param postcode
     */
    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    /**
     * Returns null for null input; otherwise returns a new Address whose seven fields point to the
     * same String values. Because strings are immutable, later changes to either object do not
     * affect the other.
     */
    public static Address newInstance(Address address) {
        if (address == null) {
            return null;
        }
        Address newAddress = new Address();
        newAddress.setCountry(address.getCountry());
        newAddress.setProvince(address.getProvince());
        newAddress.setCity(address.getCity());
        newAddress.setDistrict(address.getDistrict());
        newAddress.setStreet(address.getStreet());
        newAddress.setAddress(address.getAddress());
        newAddress.setPostcode(address.getPostcode());
        return newAddress;
    }

    /**
     * Folds all seven fields into the hash with multiplier 31, using 0 for a null field. It uses
     * exactly the fields that equals compares, so equal addresses always give equal hashes.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((address == null) ? 0 : address.hashCode());
        result = prime * result + ((city == null) ? 0 : city.hashCode());
        result = prime * result + ((country == null) ? 0 : country.hashCode());
        result = prime * result + ((district == null) ? 0 : district.hashCode());
        result = prime * result + ((postcode == null) ? 0 : postcode.hashCode());
        result = prime * result + ((province == null) ? 0 : province.hashCode());
        result = prime * result + ((street == null) ? 0 : street.hashCode());
        return result;
    }

    /**
     * Two addresses are equal only if they have the same concrete class and every one of the seven
     * fields is equal, where two nulls count as equal. A subclass instance is never equal to a
     * plain Address.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Address other = (Address) obj;
        if (address == null) {
            if (other.address != null)
                return false;
        } else if (!address.equals(other.address))
            return false;
        if (city == null) {
            if (other.city != null)
                return false;
        } else if (!city.equals(other.city))
            return false;
        if (country == null) {
            if (other.country != null)
                return false;
        } else if (!country.equals(other.country))
            return false;
        if (district == null) {
            if (other.district != null)
                return false;
        } else if (!district.equals(other.district))
            return false;
        if (postcode == null) {
            if (other.postcode != null)
                return false;
        } else if (!postcode.equals(other.postcode))
            return false;
        if (province == null) {
            if (other.province != null)
                return false;
        } else if (!province.equals(other.province))
            return false;
        if (street == null) {
            if (other.street != null)
                return false;
        } else if (!street.equals(other.street))
            return false;
        return true;
    }

    /**
     * True when the other address's concatenated parts start with this one's. For example, this =
     * {province "P", city "C"} gives "PC", which is a prefix of "PCDS" from {province "P", city
     * "C", district "D", street "S"}, so it returns true. The postcode plays no part.
     */
    public boolean contains(Address address) {
        if (address == null) {
            return false;
        }
        return address.getAddressStr().startsWith(this.getAddressStr());
    }

    /**
     * Concatenates the non-null parts with no separator, in the order country, province, city,
     * district, street, address.
     */
    private String getAddressStr() {
        StringBuffer buffer = new StringBuffer();
        if (country != null) {
            buffer.append(country);
        }
        if (province != null) {
            buffer.append(province);
        }
        if (city != null) {
            buffer.append(city);
        }
        if (district != null) {
            buffer.append(district);
        }
        if (street != null) {
            buffer.append(street);
        }
        if (address != null) {
            buffer.append(address);
        }
        return buffer.toString();
    }

    /**
     * Same concatenation as getAddressStr, plus a space and the postcode when present. For
     * example, city "C", street "S" and postcode "100" give "CS 100".
     */
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        if (country != null) {
            buffer.append(country);
        }
        if (province != null) {
            buffer.append(province);
        }
        if (city != null) {
            buffer.append(city);
        }
        if (district != null) {
            buffer.append(district);
        }
        if (street != null) {
            buffer.append(street);
        }
        if (address != null) {
            buffer.append(address);
        }
        if (postcode != null) {
            buffer.append(" ").append(postcode);
        }
        return buffer.toString();
    }
}
