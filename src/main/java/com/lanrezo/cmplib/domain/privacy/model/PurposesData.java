package com.lanrezo.cmplib.domain.privacy.model;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedList;
import java.util.List;

/**
 * Purposes data model class
 */
public class PurposesData {
    /**
     * All fields are set once from the builder. The lists are shared by reference, not copied, so
     * changes to a list show in every instance holding it.
     */
    private final String mDescriptionFeatures;
    private final String mDescriptionSpecialFeatures;
    private final String mDescriptionPurposes;
    private final String mDescriptionSpecialPurposes;
    private final String mDescriptionDataCategories;
    private final List<Purpose> mFeatures;
    private final List<Purpose> mSpecialFeatures;
    private final List<Purpose> mPurposes;
    private final List<Purpose> mSpecialPurposes;
    private final List<Purpose> mDataCategories;
    private final List<PurposeStack> mStacks;
    private final List<PurposeStackItem> mPurposesStacks;

    /**
     * Copies references only. An instance shares its lists with the builder it came from and with
     * any other instance built from that builder.
     */
    private PurposesData(Builder builder) {
        this.mDescriptionFeatures = builder.mDescriptionFeatures;
        this.mDescriptionSpecialFeatures = builder.mDescriptionSpecialFeatures;
        this.mDescriptionPurposes = builder.mDescriptionPurposes;
        this.mDescriptionSpecialPurposes = builder.mDescriptionSpecialPurposes;
        this.mDescriptionDataCategories = builder.mDescriptionDataCategories;
        this.mFeatures = builder.mFeatures;
        this.mSpecialFeatures = builder.mSpecialFeatures;
        this.mPurposes = builder.mPurposes;
        this.mSpecialPurposes = builder.mSpecialPurposes;
        this.mDataCategories = builder.mDataCategories;
        this.mStacks = builder.mStacks;
        this.mPurposesStacks = builder.mPurposesStacks;
    }

    /**
     * Creates a new builder
     * @return builder
     */
    public Builder builder() {
        // Seeds the builder with this instance's values. Changing one field and calling build()
        // gives a copy that still shares every list with this one.
        return new Builder(this);
    }

    /**
     * Gets data category by its unique identifier
     * @param id unique identifier of data category
     * @return data category or null if not found
     */
    public Purpose dataCategoryById(int id) {
        // Linear scan. If ids repeat, the first entry with a matching id wins. Returns null when
        // nothing matches or the list is empty.
        for (Purpose dataCategory : this.getDataCategories()) {
            if (dataCategory.getId() == id) {
                return dataCategory;
            }
        }

        return null;
    }

    /**
     * Gets feature by its unique identifier
     * @param id unique identifier of feature
     * @return feature or null if not found
     */
    public Purpose featureById(int id) {
        // Same lookup rule as dataCategoryById: the first match wins and null means not found.
        for (Purpose feature : this.getFeatures()) {
            if (feature.getId() == id) {
                return feature;
            }
        }

        return null;
    }

    /**
     * Gets data categories
     * @return data categories
     */
    public List<Purpose> getDataCategories() {
        return this.mDataCategories;
    }

    /**
     * Gets features description text
     * @return features description text
     */
    public String getDescriptionFeatures() {
        return this.mDescriptionFeatures;
    }

    /**
     * Gets purposes description text
     * @return purposes description text
     */
    public String getDescriptionPurposes() {
        return this.mDescriptionPurposes;
    }

    /**
     * Gets special features description text
     * @return special features description text
     */
    public String getDescriptionSpecialFeatures() {
        return this.mDescriptionSpecialFeatures;
    }

    /**
     * Gets special purposes description text
     * @return special purposes description text
     */
    public String getDescriptionSpecialPurposes() {
        return this.mDescriptionSpecialPurposes;
    }

    /**
     * Gets features
     * @return features
     */
    public List<Purpose> getFeatures() {
        return this.mFeatures;
    }

    /**
     * Gets purposes
     * @return purposes
     */
    public List<Purpose> getPurposes() {
        return this.mPurposes;
    }

    /**
     * Gets purposes stacks
     * @return purposes stacks
     */
    public List<PurposeStackItem> getPurposesStacks() {
        return this.mPurposesStacks;
    }

    /**
     * Gets special features
     * @return special features
     */
    public List<Purpose> getSpecialFeatures() {
        return this.mSpecialFeatures;
    }

    /**
     * Gets special purposes
     * @return special purposes
     */
    public List<Purpose> getSpecialPurposes() {
        return this.mSpecialPurposes;
    }

    /**
     * Gets purpose stacks
     * @return purpose stacks
     */
    public List<PurposeStack> getStacks() {
        return this.mStacks;
    }

    /**
     * Gets purpose by its unique identifier
     * @param id unique identifier of purpose
     * @return purpose or null if not found
     */
    public Purpose purposeById(int id) {
        // Same lookup rule as dataCategoryById: the first match wins and null means not found.
        for (Purpose purpose : this.getPurposes()) {
            if (purpose.getId() == id) {
                return purpose;
            }
        }

        return null;
    }

    /**
     * Gets special feature by its unique identifier
     * @param id unique identifier of special feature
     * @return special feature or null if not found
     */
    public Purpose specialFeatureById(int id) {
        // Same lookup rule as dataCategoryById: the first match wins and null means not found.
        for (Purpose specialFeature : this.getSpecialFeatures()) {
            if (specialFeature.getId() == id) {
                return specialFeature;
            }
        }

        return null;
    }

    /**
     * Gets special purpose by its unique identifier
     * @param id unique identifier of special purpose
     * @return special purpose or null if not found
     */
    public Purpose specialPurposeById(int id) {
        // Same lookup rule as dataCategoryById: the first match wins and null means not found.
        for (Purpose specialPurpose : this.getSpecialPurposes()) {
            if (specialPurpose.getId() == id) {
                return specialPurpose;
            }
        }

        return null;
    }

    /**
     * Builder for PurposesData class
     */
    public static class Builder {
        /**
         * Gson fills these fields by their serialized names, so JSON is parsed into the builder
         * and build() then supplies defaults. Renaming a key here changes which JSON field is
         * read.
         */
        @SerializedName("descriptionFeatures")
        private String mDescriptionFeatures;
        @SerializedName("descriptionSpecialFeatures")
        private String mDescriptionSpecialFeatures;
        @SerializedName("descriptionPurposes")
        private String mDescriptionPurposes;
        @SerializedName("descriptionSpecialPurposes")
        private String mDescriptionSpecialPurposes;
        @SerializedName("descriptionDataCategories")
        private String mDescriptionDataCategories;
        @SerializedName("features")
        private List<Purpose> mFeatures;
        @SerializedName("specialFeatures")
        private List<Purpose> mSpecialFeatures;
        @SerializedName("purposes")
        private List<Purpose> mPurposes;
        @SerializedName("specialPurposes")
        private List<Purpose> mSpecialPurposes;
        @SerializedName("dataCategories")
        private List<Purpose> mDataCategories;
        @SerializedName("stacks")
        private List<PurposeStack> mStacks;
        @SerializedName("purposesStacks")
        private List<PurposeStackItem> mPurposesStacks;

        /**
         * Field-by-field reference copy that mirrors the private constructor. A new field must be
         * added in both places.
         */
        public Builder(PurposesData purposesData) {
            this.mDescriptionFeatures = purposesData.mDescriptionFeatures;
            this.mDescriptionSpecialFeatures = purposesData.mDescriptionSpecialFeatures;
            this.mDescriptionPurposes = purposesData.mDescriptionPurposes;
            this.mDescriptionSpecialPurposes = purposesData.mDescriptionSpecialPurposes;
            this.mDescriptionDataCategories = purposesData.mDescriptionDataCategories;
            this.mFeatures = purposesData.mFeatures;
            this.mSpecialFeatures = purposesData.mSpecialFeatures;
            this.mPurposes = purposesData.mPurposes;
            this.mSpecialPurposes = purposesData.mSpecialPurposes;
            this.mDataCategories = purposesData.mDataCategories;
            this.mStacks = purposesData.mStacks;
            this.mPurposesStacks = purposesData.mPurposesStacks;
        }

        /**
         * Builds a new instance of PurposesData
         * @return purposes data
         */
        public PurposesData build() {
            // After build(), the seven lists below are never null, because absent ones become empty
            // lists. The builder's own fields are replaced, so building again reuses those same
            // lists. Description strings are left untouched and may be null.
            if (mFeatures == null) {
                mFeatures = new LinkedList<>();
            }
            if (mSpecialFeatures == null) {
                mSpecialFeatures = new LinkedList<>();
            }
            if (mPurposes == null) {
                mPurposes = new LinkedList<>();
            }
            if (mSpecialPurposes == null) {
                mSpecialPurposes = new LinkedList<>();
            }
            if (mStacks == null) {
                mStacks = new LinkedList<>();
            }
            if (mPurposesStacks == null) {
                mPurposesStacks = new LinkedList<>();
            }
            if (mDataCategories == null) {
                mDataCategories = new LinkedList<>();
            }

            return new PurposesData(this);
        }

        /**
         * Sets purposes description text
         * @param descriptionPurposes description text
         * @return this builder
         */
        public Builder setDescriptionPurposes(String descriptionPurposes) {
            // Returns this so calls can be chained before build().
            this.mDescriptionPurposes = descriptionPurposes;
            return this;
        }
    }
}
