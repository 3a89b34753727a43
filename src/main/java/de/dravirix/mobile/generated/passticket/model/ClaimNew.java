/*
 * Data model carrying a single pass id, held as a String. Gson maps it by the passId key, the
 * fluent passId method sets it and returns this, and equals, hashCode and toString are based on
 * that one field. writeToParcel and the Parcel constructor move the same field through an Android
 * Parcel.
 */
package de.dravirix.mobile.generated.passticket.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

import java.io.Serializable;

/**
 * ClaimNew
 */
public class ClaimNew implements Parcelable, Serializable
{

    /**
     * Fixed version for Java serialization; changing it makes objects serialized with the old
     * value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    public static final String SERIALIZED_NAME_PASS_ID = "passId";
    @SerializedName(SERIALIZED_NAME_PASS_ID)
    private String passId;

    public ClaimNew()
    {
    }

    /**
     * Sets passId and returns this, so a request body can be built in one expression, for example
     * new ClaimNew().passId(id).
     */
    public ClaimNew passId(String passId)
    {

        this.passId = passId;
        return this;
    }

    /**
     * A global ID, 64 bit integer
     *
     * @return passId
     **/
    @javax.annotation.Nonnull
    @ApiModelProperty(example = "292431779440503808", required = true, value = "An [Contoso Global ID](https://git.contoso.example/service-api-blue-prints/global-id) 64 bit integer")

    public String getPassId()
    {
        return passId;
    }

    /**
     * Accepts null although getPassId is marked Nonnull and required; those markers are
     * annotations only and nothing here checks them.
     */
    public void setPassId(String passId)
    {
        this.passId = passId;
    }


    @Override
    public boolean equals(Object o)
    {
        if(this == o)
        {
            return true;
        }
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain ClaimNew.
        if(o == null || getClass() != o.getClass())
        {
            return false;
        }
        ClaimNew claimNew = (ClaimNew) o;
        // Objects.equals treats two null ids as equal, so two empty instances are equal.
        return Objects.equals(this.passId, claimNew.passId);
    }

    @Override
    public int hashCode()
    {
        // Hashes the same single field equals compares, so equal objects give equal hash codes.
        return Objects.hash(passId);
    }

    @Override
    public String toString()
    {

        StringBuilder sb = new StringBuilder();
        sb.append("class ClaimNew {\n");
        sb.append("    passId: ").append(toIndentedString(passId)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces (except the first line).
     */
    private String toIndentedString(Object o)
    {
        if(o == null)
        {
            return "null";
        }
        // Indents every line after the first, for example a value whose toString is a\nb becomes
        // a\n    b.
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Parcelable needs this static CREATOR to rebuild instances; createFromParcel delegates to the
     * package-private Parcel constructor.
     */
    public static final Creator<ClaimNew> CREATOR = new Creator<ClaimNew>()
    {
        @Override
        public ClaimNew createFromParcel(Parcel in)
        {
            return new ClaimNew(in);
        }

        @Override
        public ClaimNew[] newArray(int size)
        {
            return new ClaimNew[size];
        }
    };


    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int arg1)
    {
        // writeValue tags the value with its type, so a null id comes back as null in the Parcel
        // constructor.
        out.writeValue(passId);
    }

    ClaimNew(Parcel in)
    {
        passId = (String) in.readValue(null);
    }

}
