/*
 * Data model for the preview of an auxiliary ticket entry: a sort id, a relevance number, label
 * text, text value and image and link URIs. Gson maps the fields by the SERIALIZED_NAME constants,
 * and the fluent methods set a value and return this for chaining. equals, hashCode and toString
 * cover all six fields. The Parcel code writes and reads them in one fixed order starting with
 * sortId, so this layout differs from AuxiliaryTicketData and the two cannot read each other's
 * parcels.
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
 * AuxiliaryTicketDataPreview
 */
public class AuxiliaryTicketDataPreview implements Parcelable, Serializable
{

    /**
     * Fixed version for Java serialization; changing it makes objects serialized with the old
     * value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * JSON key for sortId, used by the annotation below so the key is defined once.
     */
    public static final String SERIALIZED_NAME_SORT_ID = "sortId";
    @SerializedName(SERIALIZED_NAME_SORT_ID)
    private Integer sortId;
    public static final String SERIALIZED_NAME_RELEVANCE = "relevance";
    @SerializedName(SERIALIZED_NAME_RELEVANCE)
    private Integer relevance;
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

    public AuxiliaryTicketDataPreview()
    {
    }

    /**
     * Sets sortId and returns this, so calls chain, for example new
     * AuxiliaryTicketDataPreview().sortId(1).labelText("Seat").
     */
    public AuxiliaryTicketDataPreview sortId(Integer sortId)
    {

        this.sortId = sortId;
        return this;
    }

    /**
     * Get sortId
     *
     * @return sortId
     **/
    @javax.annotation.Nonnull
    @ApiModelProperty(required = true, value = "")

    public Integer getSortId()
    {
        return sortId;
    }


    /**
     * Accepts null although getSortId is marked Nonnull and required; those markers are
     * annotations only and nothing here checks them.
     */
    public void setSortId(Integer sortId)
    {
        this.sortId = sortId;
    }


    /**
     * Unlike AuxiliaryTicketData, relevance is optional here and may stay null.
     */
    public AuxiliaryTicketDataPreview relevance(Integer relevance)
    {

        this.relevance = relevance;
        return this;
    }

    /**
     * Get relevance
     *
     * @return relevance
     **/
    @javax.annotation.Nullable
    @ApiModelProperty(value = "")

    public Integer getRelevance()
    {
        return relevance;
    }


    public void setRelevance(Integer relevance)
    {
        this.relevance = relevance;
    }


    public AuxiliaryTicketDataPreview labelText(String labelText)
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


    public AuxiliaryTicketDataPreview textValue(String textValue)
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


    public AuxiliaryTicketDataPreview imageUrl(URI imageUrl)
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


    public AuxiliaryTicketDataPreview linkUrl(URI linkUrl)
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


    @Override
    public boolean equals(Object o)
    {
        if(this == o)
        {
            return true;
        }
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain AuxiliaryTicketDataPreview.
        if(o == null || getClass() != o.getClass())
        {
            return false;
        }
        AuxiliaryTicketDataPreview auxiliaryTicketDataPreview = (AuxiliaryTicketDataPreview) o;
        // Objects.equals treats two null fields as equal, so two empty instances are equal.
        return Objects.equals(this.sortId, auxiliaryTicketDataPreview.sortId) && Objects.equals(this.relevance,
                                                                                               auxiliaryTicketDataPreview.relevance) && Objects.equals(this.labelText, auxiliaryTicketDataPreview.labelText) && Objects.equals(this.textValue, auxiliaryTicketDataPreview.textValue) && Objects.equals(this.imageUrl, auxiliaryTicketDataPreview.imageUrl) && Objects.equals(this.linkUrl, auxiliaryTicketDataPreview.linkUrl);
    }

    @Override
    public int hashCode()
    {
        // Hashes exactly the fields equals compares, so equal objects give equal hash codes.
        return Objects.hash(sortId, relevance, labelText, textValue, imageUrl, linkUrl);
    }

    @Override
    public String toString()
    {

        // Prints fields in declaration order, one per line, each value passed through
        // toIndentedString so null shows as the word null.
        StringBuilder sb = new StringBuilder();
        sb.append("class AuxiliaryTicketDataPreview {\n");
        sb.append("    sortId: ").append(toIndentedString(sortId)).append("\n");
        sb.append("    relevance: ").append(toIndentedString(relevance)).append("\n");
        sb.append("    labelText: ").append(toIndentedString(labelText)).append("\n");
        sb.append("    textValue: ").append(toIndentedString(textValue)).append("\n");
        sb.append("    imageUrl: ").append(toIndentedString(imageUrl)).append("\n");
        sb.append("    linkUrl: ").append(toIndentedString(linkUrl)).append("\n");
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
    public static final Creator<AuxiliaryTicketDataPreview> CREATOR = new Creator<AuxiliaryTicketDataPreview>()
    {
        @Override
        public AuxiliaryTicketDataPreview createFromParcel(Parcel in)
        {
            return new AuxiliaryTicketDataPreview(in);
        }

        @Override
        public AuxiliaryTicketDataPreview[] newArray(int size)
        {
            return new AuxiliaryTicketDataPreview[size];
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
        // writeValue tags each value with its type, so null fields come back as null; the reads in
        // the Parcel constructor follow this same order.
        out.writeValue(sortId);
        out.writeValue(relevance);
        out.writeValue(labelText);
        out.writeValue(textValue);
        out.writeValue(imageUrl);
        out.writeValue(linkUrl);
    }

    AuxiliaryTicketDataPreview(Parcel in)
    {
        sortId = (Integer) in.readValue(null);
        relevance = (Integer) in.readValue(null);
        labelText = (String) in.readValue(null);
        textValue = (String) in.readValue(null);
        // URI is not one of Parcel's built-in value types, so it is written as a Serializable and
        // the read is given a class loader; the Integer and String reads need none and pass null.
        imageUrl = (URI) in.readValue(URI.class.getClassLoader());
        linkUrl = (URI) in.readValue(URI.class.getClassLoader());
    }

}
