/*
 * Turns a lexical XML element into a FlexField that holds an anonymous PL/SQL block calling one
 * procedure of fnd_flex_xml_publisher_apis, plus the ordered bind parameters that block needs.
 * getFlexField reads the element's type attribute and passes the element to one of five builders.
 * Each builder reads its attributes in a fixed order. A value starting with a colon stays in the
 * text as a bind placeholder and is registered with "I"; any other value is turned into a quoted
 * SQL literal. A local counter numbers parameters in the order their placeholders appear in the
 * text, and the placeholders the block writes to are registered last with "O".
 */
package oracle.xdo.dataengine;

import org.w3c.dom.Element;

public class LexicalParser {
    public static final String RCS_ID =
      "$Header: xdo/src/oracle/xdo/dataengine/LexicalParser.java /main/11 2010/06/14 17:54:58 jdoe Exp $";    
    
    public LexicalParser() {
    }

    /**
     * Dispatches on the element's type attribute, compared without regard to case. A null element
     * or an unrecognised type yields null, so callers must check the result before using it.
     */
    public FlexField getFlexField(Element lexical) {
        String tag = null;
        
        Element el = lexical;
        if(lexical != null) {
            tag = el.getAttribute("type");
            if(tag.equalsIgnoreCase("oracle.apps.fnd.flex.kff.select")) {
                    return get_lexical_fnd_flex_kff_select(el);
            } 
            else if(tag.equalsIgnoreCase("oracle.apps.fnd.flex.kff.where")) {
                    return get_lexical_fnd_flex_kff_where(el);
            }
            else if(tag.equalsIgnoreCase("oracle.apps.fnd.flex.kff.order_by")) {
                    return get_lexical_fnd_flex_kff_order_by(el);
            }
            else if(tag.equalsIgnoreCase("oracle.apps.fnd.flex.kff.segments_metadata")) {
                    return get_lexical_fnd_flex_kff_segment_metadata(el);
            }
            else if(tag.equalsIgnoreCase("oracle.apps.fnd.flex.kff.filter")) {
                    return get_lexical_fnd_flex_kff_filter(el);
            }
            // Reached when the type attribute matches none of the five kinds, including when the
            // attribute is absent.
            return null;
        }
        else
            return null;
    }
    
    
    /**
     * Builds a call to kff_select whose last argument is the :x_select_expression placeholder the
     * procedure writes. Example: name=":P_NAME", id_flex_code=":P_CODE" and every other attribute
     * literal gives P_NAME index 1, P_CODE index 2 and x_select_expression index 3, matching the
     * order of the three placeholders in the text.
     */
    private FlexField get_lexical_fnd_flex_kff_select(Element lexical) {
        StringBuffer pls = new StringBuffer();
        
        String name = lexical.getAttribute("name");
        FlexField flex = new FlexField();
        flex.type = "kff_select";
        int index = 1;
        
        // A leading colon marks a bind variable. The parameter is registered without the colon,
        // while the text keeps ":name" so the placeholder lands at this position in the argument
        // list. The index must advance in the same order that the arguments are appended below.
        if(name.startsWith(":"))
            flex.addParameter(name.substring(1, name.length()), "I", 
                              index++, java.sql.Types.VARCHAR);
        else
            name = quote(name);
        // A bound name is recorded without its colon. A literal name was replaced by its quoted
        // form, which never starts with a colon, so the raw attribute is re-read to keep the
        // unquoted value.
        flex.name = name.startsWith(":") ? name.substring(1) : lexical.getAttribute("name");
        
        String application_short_name = lexical.getAttribute("application_short_name");
        if(application_short_name.startsWith(":"))
            flex.addParameter(application_short_name.substring(1, application_short_name.length()), 
                              "I", index++, java.sql.Types.VARCHAR);
        else
            application_short_name = quote(application_short_name);
            
        String id_flex_code = lexical.getAttribute("id_flex_code");
        if(id_flex_code.startsWith(":"))
            flex.addParameter(id_flex_code.substring(1, id_flex_code.length()), 
                              "I", index++, java.sql.Types.VARCHAR);
        else
            id_flex_code = quote(id_flex_code);
            
        String id_flex_num = lexical.getAttribute("id_flex_num");
        if(id_flex_num.startsWith(":"))
            flex.addParameter(id_flex_num.substring(1, id_flex_num.length()), 
                              "I", index++, java.sql.Types.VARCHAR);
        else
            id_flex_num = quote(id_flex_num);
            
        String multiple_id_flex_num = lexical.getAttribute("multiple_id_flex_num");
        if(multiple_id_flex_num.startsWith(":"))
            flex.addParameter(multiple_id_flex_num.substring(1, multiple_id_flex_num.length()), 
                              "I", index++, java.sql.Types.VARCHAR);
        else
            multiple_id_flex_num = quote(multiple_id_flex_num);
                    
        String table_alias = lexical.getAttribute("code_combination_table_alias");
        if(table_alias.startsWith(":"))
            flex.addParameter(table_alias.substring(1, table_alias.length()), 
                              "I", index++, java.sql.Types.VARCHAR);
        else
            table_alias = quote(table_alias);
                    
        String segments = lexical.getAttribute("segments");
        if(segments.startsWith(":"))
            flex.addParameter(segments.substring(1, segments.length()), 
                              "I", index++, java.sql.Types.VARCHAR);
        else
            segments = quote(segments);
                    
        String show_parent_segments = lexical.getAttribute("show_parent_segments");
        if(show_parent_segments.startsWith(":"))
            flex.addParameter(show_parent_segments.substring(1, show_parent_segments.length()), 
                              "I", index++, java.sql.Types.VARCHAR);
        else
            show_parent_segments = quote(show_parent_segments);
                    
        String VALUE = lexical.getAttribute("output_type");
        if(VALUE.startsWith(":"))
            flex.addParameter(VALUE.substring(1, VALUE.length()), 
                              "I", index++, java.sql.Types.VARCHAR);
        else
            VALUE = quote(VALUE);
        
        // Wraps these four arguments in nvl so that a null value, literal or bound, falls back to
        // a fixed default ('101', 'N', 'ALL', 'Y') inside the database. Doing this after the colon
        // check keeps any placeholder inside the nvl call.
        id_flex_num = "nvl("+ id_flex_num +",'101')";
        multiple_id_flex_num = "nvl("+ multiple_id_flex_num +",'N')";
        segments = "nvl("+ segments +",'ALL')";
        show_parent_segments = "nvl("+ show_parent_segments +",'Y')";
                            
        // The arguments are appended in exactly the order the attributes were read above.
        // Reordering either list would bind the numbered parameters to the wrong placeholders.
        pls.append("begin \n fnd_flex_xml_publisher_apis.kff_select");
        pls.append("("+name+",\n"+application_short_name+",\n"+id_flex_code+",\n");
        pls.append(id_flex_num+",\n"+multiple_id_flex_num+",\n"+table_alias+",\n"+segments+",\n");
        pls.append(show_parent_segments + ",\n" + VALUE + ",\n" + ":x_select_expression ); \n end;\n");
                            
        flex.plSqlCall = pls.toString();
        // Registered after all inputs because its placeholder is the final argument in the text,
        // so it takes the next free index.
        flex.addParameter("x_select_expression", "O", index++, java.sql.Types.VARCHAR);
        return flex;
    }
    
    
    /**
     * Builds a block for kff_where that returns the where expression through :x_where_expression.
     * It also flattens the bind variables the procedure reports into one string returned through
     * :bindString. Unlike select and order_by, no argument is wrapped in nvl.
     */
    private FlexField get_lexical_fnd_flex_kff_where(Element lexical) {
        StringBuffer pls = new StringBuffer();
        
        String name = lexical.getAttribute("name");
        FlexField flex = new FlexField();
        flex.type = "kff_where";
        int index = 1;
        
        if(name.startsWith(":"))
            flex.addParameter(name.substring(1, name.length()), "I", 
                              index++, java.sql.Types.VARCHAR);     
        else
            name = quote(name);
        flex.name = name.startsWith(":") ? name.substring(1) : lexical.getAttribute("name");
        
        String application_short_name = lexical.getAttribute("application_short_name");
        if(application_short_name.startsWith(":"))
            flex.addParameter(application_short_name.substring(1, application_short_name.length()), "I", 
                              index++, java.sql.Types.VARCHAR);
        else
            application_short_name = quote(application_short_name);
            
        String id_flex_code = lexical.getAttribute("id_flex_code");
        if(id_flex_code.startsWith(":"))
            flex.addParameter(id_flex_code.substring(1, id_flex_code.length()), "I", 
                              index++, java.sql.Types.VARCHAR);
        else
            id_flex_code = quote(id_flex_code);
            
        String id_flex_num = lexical.getAttribute("id_flex_num");
        if(id_flex_num.startsWith(":"))
            flex.addParameter(id_flex_num.substring(1, id_flex_num.length()), "I", 
                              index++, java.sql.Types.VARCHAR);
        else
            id_flex_num = quote(id_flex_num);

        String table_alias = lexical.getAttribute("code_combination_table_alias");
        if(table_alias.startsWith(":"))
            flex.addParameter(table_alias.substring(1, table_alias.length()), "I", 
                              index++, java.sql.Types.VARCHAR);
        else
            table_alias = quote(table_alias);
            
        String segments = lexical.getAttribute("segments");
        if(segments.startsWith(":"))
            flex.addParameter(segments.substring(1, segments.length()), "I", 
                              index++, java.sql.Types.VARCHAR);
        else
            segments = quote(segments);
            
        String operator = lexical.getAttribute("operator");
        if(operator.startsWith(":"))
            flex.addParameter(operator.substring(1, operator.length()), "I", 
                              index++, java.sql.Types.VARCHAR);
        else
            operator = quote(operator);
            
        String operand1 = lexical.getAttribute("operand1");
        if(operand1.startsWith(":"))
            flex.addParameter(operand1.substring(1, operand1.length()), "I", 
                              index++, java.sql.Types.VARCHAR);
        else
            operand1 = quote(operand1);
            
        String operand2 = lexical.getAttribute("operand2");
        if(operand2.startsWith(":"))
            flex.addParameter(operand2.substring(1, operand2.length()), "I", 
                              index++, java.sql.Types.VARCHAR);
        else
            operand2 = quote(operand2);
        
        // The DECLARE section holds the collection filled by the procedure and the locals used by
        // the loop below. x_bindString is limited to 2000 characters.
        pls.append("DECLARE \n x_bind_variables fnd_flex_xml_publisher_apis.bind_variables; \n");
        pls.append(" x_numof_bind_variables number; \n x_bindString varchar2(2000) := ''; \n name varchar2(30);");
        pls.append("\n dataType  varchar2(30); \n value  varchar2(32000); \n");
                
        pls.append("BEGIN \n fnd_flex_xml_publisher_apis.kff_where");
        pls.append("("+name+",\n"+application_short_name+",\n"+id_flex_code+",\n");
        pls.append(id_flex_num+",\n"+table_alias+",\n"+segments+",\n");
        pls.append(operator + ",\n" + operand1 + ",\n" + operand2 + ",\n" +":x_where_expression,\n");
        pls.append("x_numof_bind_variables,\nx_bind_variables); \n ");

        // With an empty collection FIRST is null, so the block returns before the loop and never
        // assigns :bindString.
        pls.append("IF (x_bind_variables.FIRST is null) then \n return; \n END IF; \n" );
        // Each entry's value is read from the field that matches its data_type. NUMBER uses
        // canonical_value, and DATE is formatted as yyyy-mm-dd HH24:MI:SS so the caller gets text
        // in one known layout.
        pls.append("FOR i  IN x_bind_variables.FIRST .. x_bind_variables.LAST LOOP \n");
        pls.append("name :=x_bind_variables(i).name; \n dataType :=x_bind_variables(i).data_type;\n");
        pls.append("IF (dataType='VARCHAR2') THEN\nvalue :=  x_bind_variables(i).varchar2_value; \n" );
        pls.append("ELSIF (dataType='NUMBER') THEN\nvalue :=  x_bind_variables(i).canonical_value; \n" );
        pls.append("ELSIF (dataType='DATE')  THEN\nvalue :=  to_char(x_bind_variables(i).date_value,'yyyy-mm-dd HH24:MI:SS'); \n" );
        pls.append("END IF; \n");            
        // Each entry adds "name=value%type;" to the string. For example, a VARCHAR2 variable B1
        // holding X followed by a NUMBER B2 holding 5 yields "B1=X%VARCHAR2;B2=5%NUMBER;".
        pls.append("x_bindString:=x_bindString||name||'='||nvl(value,'')||'%'||dataType||';';\n");
        pls.append("END loop ; \n ");
        pls.append(":bindString:= x_bindString; \n END ;\n");
        // The two outputs are registered in the order their placeholders occur:
        // :x_where_expression inside the call, then :bindString at the end of the block.
        flex.addParameter("x_where_expression", "O", index++, java.sql.Types.VARCHAR);
        flex.addParameter("bindString", "O", index++, java.sql.Types.VARCHAR);
        flex.plSqlCall = pls.toString();
        return flex;
    }
    
    
    /**
     * Builds a call to kff_order_by that mirrors kff_select, without output_type, and returns its
     * result through :x_order_by_expression. It uses the same input order and the same nvl
     * defaults.
     */
    private FlexField get_lexical_fnd_flex_kff_order_by(Element lexical) {
        StringBuffer pls = new StringBuffer();
        
        String name = lexical.getAttribute("name");
        
        int index = 1;
        FlexField flex = new FlexField();
        flex.type = "kff_order_by";
        
        if(name.startsWith(":"))
            flex.addParameter(name.substring(1, name.length()), "I", 
                              index++, java.sql.Types.VARCHAR);     
        else
            name = quote(name);
        flex.name = name.startsWith(":") ? name.substring(1) : lexical.getAttribute("name");
        
        String application_short_name = lexical.getAttribute("application_short_name");
        if(application_short_name.startsWith(":"))
            flex.addParameter(application_short_name.substring(1, application_short_name.length()), "I", 
                              index++, java.sql.Types.VARCHAR);
        else
            application_short_name = quote(application_short_name);
            
        String id_flex_code = lexical.getAttribute("id_flex_code");
        if(id_flex_code.startsWith(":"))
            flex.addParameter(id_flex_code.substring(1, id_flex_code.length()), "I", 
                              index++, java.sql.Types.VARCHAR);
        else
            id_flex_code = quote(id_flex_code);
            
        String id_flex_num = lexical.getAttribute("id_flex_num");
        if(id_flex_num.startsWith(":"))
            flex.addParameter(id_flex_num.substring(1, id_flex_num.length()), "I", 
                              index++, java.sql.Types.VARCHAR);
        else
            id_flex_num = quote(id_flex_num);
            
        String multiple_id_flex_num = lexical.getAttribute("multiple_id_flex_num");
        if(multiple_id_flex_num.startsWith(":"))
            flex.addParameter(multiple_id_flex_num.substring(1, multiple_id_flex_num.length()), "I", 
                              index++, java.sql.Types.VARCHAR);
        else
            multiple_id_flex_num = quote(multiple_id_flex_num);
        
        String table_alias = lexical.getAttribute("code_combination_table_alias");
        if(table_alias.startsWith(":"))
            flex.addParameter(table_alias.substring(1, table_alias.length()), "I", 
                              index++, java.sql.Types.VARCHAR);
        else
            table_alias = quote(table_alias);
            
        String segments = lexical.getAttribute("segments");
        if(segments.startsWith(":"))
            flex.addParameter(segments.substring(1, segments.length()), "I", 
                              index++, java.sql.Types.VARCHAR);
        else
            segments = quote(segments);
            
        String show_parent_segments = lexical.getAttribute("show_parent_segments");
        if(show_parent_segments.startsWith(":"))
            flex.addParameter(show_parent_segments.substring(1, show_parent_segments.length()), "I", 
                              index++, java.sql.Types.VARCHAR);
        else
            show_parent_segments = quote(show_parent_segments);
        
        // Same defaults as in the select builder: a null value falls back to '101', 'N', 'ALL' and
        // 'Y' respectively.
        id_flex_num = "nvl("+ id_flex_num +",'101')";
        multiple_id_flex_num = "nvl("+ multiple_id_flex_num +",'N')";
        segments = "nvl("+ segments +",'ALL')";
        show_parent_segments = "nvl("+ show_parent_segments +",'Y')";
        
        pls.append("begin \n fnd_flex_xml_publisher_apis.kff_order_by");
        pls.append("("+name+",\n"+application_short_name+",\n"+id_flex_code+",\n");
        pls.append(id_flex_num+",\n"+multiple_id_flex_num+",\n"+table_alias+",\n"+segments+",\n");
        pls.append(show_parent_segments+",\n" + ":x_order_by_expression);" + " \n end;\n");                            
        flex.plSqlCall = pls.toString();
        // Takes the index after the last input, matching the final placeholder appended just
        // above.
        flex.addParameter("x_order_by_expression", "O", index++, java.sql.Types.VARCHAR);
        return flex;
    }
    
    /**
     * Builds a call to kff_segments_metadata whose argument list depends on which attributes are
     * present. id_flex_num and segments are optional, while show_parent_segments and metadata_type
     * are always read. The result comes back through :x_metadata.
     */
    private FlexField get_lexical_fnd_flex_kff_segment_metadata(Element lexical) {
        StringBuffer pls = new StringBuffer();
        
        String name = lexical.getAttribute("name");
        FlexField flex = new FlexField();
        flex.type = "kff_segments_metadata";
        flex.name = name;
        int index = 1;
        
        if(name.startsWith(":"))
            flex.addParameter(name.substring(1, name.length()), "I", 
                              index++, java.sql.Types.VARCHAR);     
        else
            name = quote(name);
        // Recomputed after the colon check with the same rule as the other builders: the bare bind
        // name when bound, otherwise the unquoted attribute.
        flex.name = name.startsWith(":") ? name.substring(1) : lexical.getAttribute("name");
        
        String application_short_name = lexical.getAttribute("application_short_name");
        if(application_short_name.startsWith(":"))
            flex.addParameter(application_short_name.substring(1, application_short_name.length()), "I", 
                              index++, java.sql.Types.VARCHAR);
        else
            application_short_name = quote(application_short_name);
            
        String id_flex_code = lexical.getAttribute("id_flex_code");
        if(id_flex_code.startsWith(":"))
            flex.addParameter(id_flex_code.substring(1, id_flex_code.length()), "I", 
                              index++, java.sql.Types.VARCHAR);
        else
            id_flex_code = quote(id_flex_code);
            
        // hasAttribute tells a missing attribute apart from one given with an empty value. Null
        // here means the argument is left out of the call rather than passed.
        String id_flex_num = lexical.hasAttribute("id_flex_num") ? lexical.getAttribute("id_flex_num") : null;
        if(id_flex_num != null) {
            if(id_flex_num.startsWith(":"))
                flex.addParameter(id_flex_num.substring(1, id_flex_num.length()), "I", 
                                  index++, java.sql.Types.VARCHAR);
            else
                id_flex_num = quote(id_flex_num);
        }
            
        String segments = lexical.hasAttribute("segments") ? lexical.getAttribute("segments") : null;
        if(segments != null) {  
            if(segments.startsWith(":"))
                flex.addParameter(segments.substring(1, segments.length()), "I", 
                                  index++, java.sql.Types.VARCHAR);
            else
                segments = quote(segments);
        }
            
        String show_parent_segments = lexical.getAttribute("show_parent_segments");
        if(show_parent_segments.startsWith(":"))
            flex.addParameter(show_parent_segments.substring(1, show_parent_segments.length()), "I", 
                              index++, java.sql.Types.VARCHAR);
        else
            show_parent_segments = quote(show_parent_segments);
                    
        String metadata_type = lexical.getAttribute("metadata_type");
        if(metadata_type.startsWith(":"))
            flex.addParameter(metadata_type.substring(1, metadata_type.length()), "I", 
                              index++, java.sql.Types.VARCHAR);
        else
            metadata_type = quote(metadata_type);
        
        pls.append("begin \n fnd_flex_xml_publisher_apis.kff_segments_metadata");
        pls.append("("+name+",\n"+application_short_name+",\n"+id_flex_code+",\n");
        // id_flex_num is appended only when present, and segments with nvl-defaulted
        // show_parent_segments only when both are present. With neither, the call has just name,
        // application, code, metadata_type and :x_metadata.
        if(id_flex_num != null) {
            pls.append(id_flex_num+",\n");
            if(segments != null) {
                pls.append(segments+",\n"+"nvl("+show_parent_segments+",'Y'),\n");
            }
        }
        
        // metadata_type and the output placeholder close every variant of the call, so x_metadata
        // always gets the last index.
        pls.append(metadata_type + ",\n" + ":x_metadata); \n end; \n");
        flex.addParameter("x_metadata", "O", index++, java.sql.Types.VARCHAR);
        flex.plSqlCall = pls.toString();
        return flex;
    }
    
    /**
     * Builds a block for kff_filter: an id_flex_filter value and a table alias produce a where
     * expression and a flattened bind string. The DECLARE section and loop are the same as in the
     * kff_where builder.
     */
    private FlexField get_lexical_fnd_flex_kff_filter(Element lexical) {
        StringBuffer pls = new StringBuffer();
        String name = lexical.getAttribute("name");
        FlexField flex = new FlexField();
        flex.type = "kff_filter";
        
        int index = 1;
        if(name.startsWith(":"))
            flex.addParameter(name.substring(1, name.length()), "I", 
                              index++, java.sql.Types.VARCHAR);     
        else
            name = quote(name);
        flex.name = name.startsWith(":") ? name.substring(1) : lexical.getAttribute("name");
        
        String application_short_name = lexical.getAttribute("application_short_name");
        if(application_short_name.startsWith(":"))
            flex.addParameter(application_short_name.substring(1, application_short_name.length()), "I", 
                              index++, java.sql.Types.VARCHAR);
        else
            application_short_name = quote(application_short_name);
            
        String id_flex_code = lexical.getAttribute("id_flex_code");
        if(id_flex_code.startsWith(":"))
            flex.addParameter(id_flex_code.substring(1, id_flex_code.length()), "I", 
                              index++, java.sql.Types.VARCHAR);
        else
            id_flex_code = quote(id_flex_code);
            
        
        // The id_flex_filter attribute is read into filter_id and treated like every other input:
        // bound when it starts with a colon, quoted otherwise.
        String filter_id = lexical.getAttribute("id_flex_filter");
        if(filter_id.startsWith(":"))
            flex.addParameter(filter_id.substring(1, filter_id.length()), "I", 
                              index++, java.sql.Types.VARCHAR);
        else
            filter_id = quote(filter_id);
            
        String table_alias = lexical.getAttribute("code_combination_table_alias");
        if(table_alias.startsWith(":"))
            flex.addParameter(table_alias.substring(1, table_alias.length()), "I", 
                              index++, java.sql.Types.VARCHAR);
        else
            table_alias = quote(table_alias);
        
        pls.append("DECLARE \n x_bind_variables fnd_flex_xml_publisher_apis.bind_variables; \n");
        pls.append(" x_numof_bind_variables number; \n x_bindString varchar2(2000) := ''; \n name varchar2(30);");
        pls.append("\n dataType  varchar2(30); \n value  varchar2(32000); \n");
        
        pls.append("BEGIN \n fnd_flex_xml_publisher_apis.kff_filter");
        pls.append("("+name+",\n"+application_short_name+",\n"+id_flex_code+",\n");
        // Only five inputs precede the output placeholder here, so a fully bound filter element
        // numbers its inputs 1 to 5, then x_where_expression 6 and bindString 7.
        pls.append(filter_id+",\n" + table_alias+",\n"+":x_where_expression,\n");
        pls.append("x_numof_bind_variables,\nx_bind_variables); \n ");
        
        // As in the where builder, an empty bind collection ends the block early and leaves
        // :bindString unassigned.
        pls.append("IF (x_bind_variables.FIRST is null) then \n return; \n END IF; \n" );
        pls.append("FOR i  IN x_bind_variables.FIRST .. x_bind_variables.LAST LOOP \n");
        pls.append("name :=x_bind_variables(i).name; \n dataType :=x_bind_variables(i).data_type;\n");
        pls.append("IF (dataType='VARCHAR2') THEN\nvalue :=  x_bind_variables(i).varchar2_value; \n" );
        pls.append("ELSIF (dataType='NUMBER') THEN\nvalue :=  x_bind_variables(i).canonical_value; \n" );
        pls.append("ELSIF (dataType='DATE')  THEN\nvalue :=  to_char(x_bind_variables(i).date_value,'yyyy-mm-dd HH24:MI:SS'); \n" );
        pls.append("END IF; \n");            
        pls.append("x_bindString:=x_bindString||name||'='||nvl(value,'')||'%'||dataType||';';\n");
        pls.append("END loop ; \n ");
        pls.append(":bindString:= x_bindString; \n END ;\n");
        
        // Outputs are registered in text order, so the indexes follow the placeholders.
        flex.addParameter("x_where_expression", "O", index++, java.sql.Types.VARCHAR);
        flex.addParameter("bindString", "O", index++, java.sql.Types.VARCHAR);
        flex.plSqlCall = pls.toString();
            
        return flex;
    }

    /**
     * Wraps a value as a SQL string literal and doubles any embedded single quote, so O'Brien
     * becomes 'O''Brien' and cannot end the literal early.
     */
    private static String quote(String value) {
        return "'" + value.replace("'", "''") + "'";
    }
}
