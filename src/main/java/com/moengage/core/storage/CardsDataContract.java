package com.moengage.core.storage;

import android.content.Context;
import android.net.Uri;

import com.moe.pushlibrary.providers.MoEDataContract;

public class CardsDataContract {

    /**
     * Column names, filters and URIs for the cards table exposed through the content provider.
     */
    public static final class CardsEntity implements MoEDataContract.BaseColumns {
        /** Visibility status filter */
        public static final String VISIBILITY_STATUS_FILTER = "visibility_status = \"SHOW\" ";

        /** Deleted status filter */
        public static final String DELETED_FILTER = "is_deleted = 0 ";
        /**
         * The special filter for view
         */
        public static final String FILTER_HIDDEN_CARDS_AND_DELETED_CARDS =
                VISIBILITY_STATUS_FILTER + " AND " + DELETED_FILTER;
        /** Provides default sort order */
        public static final String DEFAULT_SORT_ORDER = "last_updated_time DESC";

        /** The MIME type of a directory of items. */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.moe.cards";
        /** The MIME type of a single item. */
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.moe.cards";

        /**
         * Fetches the content uri for Cards
         *
         * @param context Activity/Application context
         * @return the Content/Provider Uri for cards table
         */
        public static Uri getContentUri(Context context) {
            // The authority is resolved per context, so the URI depends on the host app.
            return Uri.parse(
                    "content://" + MoEDataContract.getAuthority(context) + "/cards");
        }

        /**
         * The column order is the index order for cursors queried with this projection.
         */
        public static final String[] PROJECTION =
                new String[] {
                        "_id",
                        "card_id",
                        "category",
                        "campaign_state",
                        "visibility_status",
                        "last_updated_time",
                        "campaign_payload",
                        "is_pinned",
                        "deletion_time",
                        "is_new_card",
                        "is_deleted",
                        "priority"
                };
    }
}
