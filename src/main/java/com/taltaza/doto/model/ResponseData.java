package com.taltaza.doto.model;

import com.taltaza.doto.model.post.ImageToken;
import com.taltaza.doto.model.table.Doc;

import java.util.ArrayList;

/**
 * Server answer filled by fastjson: a page of docs with the next cursor, or the upload tokens.
 * Fields the answer lacks stay null.
 */
public class ResponseData {
    public ArrayList<Doc> docs;
    public String pagination;
    public ArrayList<ImageToken> tokens;
}
