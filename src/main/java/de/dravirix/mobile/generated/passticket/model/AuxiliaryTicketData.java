/*
 * Data model for one auxiliary ticket entry: label text, text value, image and link URIs and a
 * relevance number. Gson maps the fields by the SERIALIZED_NAME constants, and the fluent methods
 * return this so values can be chained. equals, hashCode and toString cover the same five fields.
 * The object can also travel in an Android Parcel, where writeToParcel and the Parcel constructor
 * must handle the fields in the same order.
 */
package de.dravirix.mobile.generated.passticket.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

import java.io.Serializable;
import java.net.URI;

/**
 * AuxiliaryTicketData
 */
public class AuxiliaryTicketData implements Parcelable, Serializable
{

    /**
     * Fixed version for Java serialization; changing it makes objects serialized with the old
     * value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * JSON key for labelText, used by the annotation below so the key is defined once.
     */
    public static final String SERIALIZED_NAME_LABEL_TEXT = "labelText";
    @SerializedName(SERIALIZED_NAME_LABEL_TEXT)
    private String labelText;
    public static final String SERIALIZED_NAME_TEXT_VALUE = "textValue";
    @SerializedName(SERIALIZED_NAME_TEXT_VALUE)
    private String textValue;
    public static final String SERIALIZED_NAME_IMAGE_URL = "imageUrl";
    @SerializedName(SERIALIZED_NAME_IMAGE_URL)
    private URI imageUrl;
    public static final String SERIALIZED_NAME_LINK_URL = "linkUrl";
    @SerializedName(SERIALIZED_NAME_LINK_URL)
    private URI linkUrl;
    public static final String SERIALIZED_NAME_RELEVANCE = "relevance";
    @SerializedName(SERIALIZED_NAME_RELEVANCE)
    private Integer relevance;

    public AuxiliaryTicketData()
    {
    }

    /**
     * Sets labelText and returns this, so calls chain, for example new
     * AuxiliaryTicketData().labelText("Seat").relevance(2).
     */
    public AuxiliaryTicketData labelText(String labelText)
    {

        this.labelText = labelText;
        return this;
    }

    /**
     * Get labelText
     *
     * @return labelText
     **/
    @javax.annotation.Nullable
    @ApiModelProperty(value = "")

    public String getLabelText()
    {
        return labelText;
    }


    public void setLabelText(String labelText)
    {
        this.labelText = labelText;
    }


    public AuxiliaryTicketData textValue(String textValue)
    {

        this.textValue = textValue;
        return this;
    }

    /**
     * Get textValue
     *
     * @return textValue
     **/
    @javax.annotation.Nullable
    @ApiModelProperty(value = "")

    public String getTextValue()
    {
        return textValue;
    }


    public void setTextValue(String textValue)
    {
        this.textValue = textValue;
    }


    public AuxiliaryTicketData imageUrl(URI imageUrl)
    {

        this.imageUrl = imageUrl;
        return this;
    }

    /**
     * Get imageUrl
     *
     * @return imageUrl
     **/
    @javax.annotation.Nullable
    @ApiModelProperty(value = "")

    public URI getImageUrl()
    {
        return imageUrl;
    }


    public void setImageUrl(URI imageUrl)
    {
        this.imageUrl = imageUrl;
    }


    public AuxiliaryTicketData linkUrl(URI linkUrl)
    {

        this.linkUrl = linkUrl;
        return this;
    }

    /**
     * Get linkUrl
     *
     * @return linkUrl
     **/
    @javax.annotation.Nullable
    @ApiModelProperty(value = "")

    public URI getLinkUrl()
    {
        return linkUrl;
    }


    public void setLinkUrl(URI linkUrl)
    {
        this.linkUrl = linkUrl;
    }


    /**
     * The Nonnull and required markers on getRelevance are annotations only; neither this method
     * nor setRelevance rejects null.
     */
    public AuxiliaryTicketData relevance(Integer relevance)
    {

        this.relevance = relevance;
        return this;
    }

    /**
     * Get relevance
     *
     * @return relevance
     **/
    @javax.annotation.Nonnull
    @ApiModelProperty(required = true, value = "")

    public Integer getRelevance()
    {
        return relevance;
    }


    public void setRelevance(Integer relevance)
    {
        this.relevance = relevance;
    }


    @Override
    public boolean equals(Object o)
    {
        if(this == o)
        {
            return true;
        }
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain AuxiliaryTicketData.
        if(o == null || getClass() != o.getClass())
        {
            return false;
        }
        AuxiliaryTicketData auxiliaryTicketData = (AuxiliaryTicketData) o;
        // Objects.equals treats two null fields as equal, so two empty instances are equal.
        return Objects.equals(this.labelText, auxiliaryTicketData.labelText) && Objects.equals(this.textValue,
                                                                                               auxiliaryTicketData.textValue) && Objects.equals(this.imageUrl, auxiliaryTicketData.imageUrl) && Objects.equals(this.linkUrl, auxiliaryTicketData.linkUrl) && Objects.equals(this.relevance, auxiliaryTicketData.relevance);
    }

    @Override
    public int hashCode()
    {
        // Hashes exactly the fields equals compares, so equal objects give equal hash codes.
        return Objects.hash(labelText, textValue, imageUrl, linkUrl, relevance);
    }

    @Override
    public String toString()
    {

        StringBuilder sb = new StringBuilder();
        sb.append("class AuxiliaryTicketData {\n");
        sb.append("    labelText: ").append(toIndentedString(labelText)).append("\n");
        sb.append("    textValue: ").append(toIndentedString(textValue)).append("\n");
        sb.append("    imageUrl: ").append(toIndentedString(imageUrl)).append("\n");
        sb.append("    linkUrl: ").append(toIndentedString(linkUrl)).append("\n");
        sb.append("    relevance: ").append(toIndentedString(relevance)).append("\n");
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
        // a\n    b, so nested output lines up inside the block.
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Parcelable needs this static CREATOR to rebuild instances; createFromParcel delegates to the
     * package-private Parcel constructor.
     */
    public static final Creator<AuxiliaryTicketData> CREATOR = new Creator<AuxiliaryTicketData>()
    {
        @Override
        public AuxiliaryTicketData createFromParcel(Parcel in)
        {
            return new AuxiliaryTicketData(in);
        }

        @Override
        public AuxiliaryTicketData[] newArray(int size)
        {
            return new AuxiliaryTicketData[size];
        }
    };


    @Override
    public int describeContents()
    {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int arg1)
    {
        // writeValue tags each value with its type, so null fields come back as null; this order
        // must match the reads in the Parcel constructor.
        out.writeValue(labelText);
        out.writeValue(textValue);
        out.writeValue(imageUrl);
        out.writeValue(linkUrl);
        out.writeValue(relevance);
    }

    AuxiliaryTicketData(Parcel in)
    {
        labelText = (String) in.readValue(null);
        textValue = (String) in.readValue(null);
        // URI is not one of Parcel's built-in value types, so it is written as a Serializable and
        // the read is given a class loader; the String and Integer reads need none and pass null.
        imageUrl = (URI) in.readValue(URI.class.getClassLoader());
        linkUrl = (URI) in.readValue(URI.class.getClassLoader());
        relevance = (Integer) in.readValue(null);
    }

}
