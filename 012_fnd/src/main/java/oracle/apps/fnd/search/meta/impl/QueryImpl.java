package oracle.apps.fnd.search.meta.impl;

import java.util.Hashtable;

import oracle.apps.fnd.search.meta.EntityAttrDef;
import oracle.apps.fnd.search.meta.EntityDef;
import oracle.apps.fnd.search.meta.EntityRelDef;
import oracle.apps.fnd.search.meta.Query;
import oracle.apps.fnd.search.meta.RelationalSearchableObject;
import oracle.apps.fnd.search.meta.SearchableBusinessObject;
import oracle.apps.fnd.search.util.SearchUtil;

/**
 * This class declares the common attributes and behaviors of queries
 *
 **/
public class QueryImpl implements Query
{
  public static final String RCS_ID="$Header: QueryImpl.java 120.5.12010000.3 2009/04/14 13:29:30 devuser ship $";

  public QueryImpl()
  {
    super();
  }

  /**
   * Make the driving query
   *
   * @param sto Any searchable object. If the object is not a
   * RelationalSearchableObject, null is returned.
   * @return String Query
   */
  public String makeDrivingQuery(SearchableBusinessObject sto)
  {
    // Delegates to the detailed query for group 0, so the driving query has the same columns and
    // aliases as makeDetailedQuery(sto, 0).
    if (sto instanceof RelationalSearchableObject)
    {
      return makeDetailedQuery( (RelationalSearchableObject)sto, 0);
    } else
    {
      return null ;
    }
  }

  /* Builds a single-entity driving query from the default entity of
   * query group 0
   */
  private String makeDrivingQuery(RelationalSearchableObject rso)
  {
    StringBuffer drivingQuery = new StringBuffer();
    EntityDef entityDef = null;
    boolean firstCol = true;

    EntityDef[] entities = rso.getEntities(0);
    // Each early exit returns a one-column placeholder that still ends in "where 1 = 1", so text
    // appended later can start with "and".
    if (entities.length == 0)
    {
      return "select null from dual where 1 = 1 ";
    }

    String defaultEntityName = rso.getSearchProperties().getSpecific(203);
    if (defaultEntityName == null || defaultEntityName.equals(""))
    {
      return "select null from dual where 1 = 1 ";
    }

    entityDef = rso.getEntity(0, defaultEntityName);
    if (entityDef == null)
    {
      return "select null from dual where 1 = 1 ";
    }

    drivingQuery.append("select ");
    // The optional hint goes directly after "select", with a space on each side.
    if (rso.getQueryHint(0)!=null && rso.getQueryHint(0) != "")
    {
      drivingQuery.append(" ").append(rso.getQueryHint(0)).append(" ");
    }

    EntityAttrDef[] attrs = rso.getEntityAttrs(0, entityDef);
    if (attrs == null)
    {
      return "select null from dual where 1 = 1 ";
    }

    for (int i=0; i<attrs.length; i++)
    {
      // Only stored, searchable or primary-key attributes are projected; all others are skipped.
      if (!(attrs[i].isStored() || attrs[i].isSearchable() || attrs[i].isPrimaryKey()))
        continue;

      if (firstCol)
      {
        drivingQuery.append(attrs[i].getAttrName());
        rso.getAttrAlias(0, entityDef.getEntityAlias(), attrs[i].getAttrName());
        firstCol = false;
      }
      else
      {
        drivingQuery.append(", ").append(attrs[i].getAttrName());
        rso.getAttrAlias(0, entityDef.getEntityAlias(), attrs[i].getAttrName());
      }
    }

    // Columns stay unqualified because the from clause names one table with no alias.
    drivingQuery.append("\n from ").append(entityDef.getEntityName()).append("\n where 1 = 1 ");

    // The additional predicate is appended only when group 0 has exactly one entity. It is
    // appended verbatim after "where 1 = 1 ", so it must start with its own conjunction, e.g. "
    // and status = 'A'".
    if (entities.length == 1 && rso.getAddnPredicate(0)!=null && rso.getAddnPredicate(0) != "")
      drivingQuery.append(rso.getAddnPredicate(0));

    return drivingQuery.toString();
  }

  /**
   * Make the entity-wise individual queries for entities specified
   * for any query group with the same output format as the driving query 
   *
   * @param sto Any searchable object. If the object is not a
   * RelationalSearchableObject, null is returned.
   * @param queryGroup int which specifies which query-entity collection
   * the query is made from.
   * @return String Query
   */
  public String makeDetailedQuery(SearchableBusinessObject sto,int queryGroup)
  {
    if (sto instanceof RelationalSearchableObject)
    {
      return makeDetailedQuery( (RelationalSearchableObject)sto, queryGroup);
    } else
    {
      return null ;
    }
  }

  /* Make queries using entity relationships
   */
  private String makeDetailedQuery(RelationalSearchableObject rso,int queryGroup)
  {
    StringBuffer detailedQuery = new StringBuffer();
    StringBuffer fromList = new StringBuffer();
    StringBuffer whereList = new StringBuffer();
    boolean firstCol = true;
    boolean firstTbl = true;
    String refingEntity = "";
    String refdEntity = "";
    String refingAttr = "";
    String refdAttr = "";
    String alias = "";
    String attr = "";
    /* NOTE:  referenceEntities is a hashtable containing entity aliases
     * as keys, and boolean 'true' as the value. These aliases are
     * built up from the entity joins prescribed, and so implictly give
     * the list of entities in the query.
     */
    Hashtable referenceEntities = new Hashtable();

    /* At this point, detailed query can be made from query-entities
     * in one group or node. So we get all the entityDefs corresponding
     * to the desired queryGroup or node from rso
     */
    EntityDef[] entities = rso.getEntities(queryGroup);
    SearchUtil.assertNotNull(this,entities,"QueryImpl makeDetailedQuery()");
    EntityRelDef[] entityRels = rso.getEntityRelations(queryGroup);

    // all this shenanigan to create the where clause
    whereList.append("\n where 1 = 1");

    //count the non-custom entities
    int entitycnt = 0;
    int entity = 0;
    // Counts the non-custom entities; entity keeps the index of the last one, which is used only
    // when the count is 1.
    for (int i =0; i<entities.length ; i++)
    {
      if (entities[i].getEntityType().equalsIgnoreCase("CUSTOM"))
        continue; // Ignore Custom entities
      entitycnt++;
      entity = i;
    }


    // With exactly one non-custom entity, no join is needed and that entity alone is listed.
    // Otherwise only entities named in a relation are listed, so with no relations no non-custom
    // entity is listed.
    if (entitycnt == 1) {
      referenceEntities
          .put(entities[entity].getEntityAlias(), new Boolean(true));
    }
    else
      if (entityRels != null)
      {

      for (int i=0;i<entityRels.length;i++)
      {
        refingEntity = entityRels[i].getReferencingEntity().getEntityAlias();
        // The Hashtable keys are aliases, so an entity used by several relations is still listed
        // once.
        referenceEntities.put(refingEntity,new Boolean(true));
        refdEntity = entityRels[i].getReferencedEntity().getEntityAlias();
        referenceEntities.put(refdEntity,new Boolean(true));
        refingAttr = entityRels[i].getReferencingEntityAttr().getAttrName();
        refdAttr = entityRels[i].getReferencedEntityAttr().getAttrName();

        // Each relation adds one equality. Example: referencing alias A, attr ID and referenced
        // alias B, attr A_ID give "and A.ID = B.A_ID".
        whereList.append("\n and ").append(refingEntity).append(".").append(refingAttr);
        whereList.append(" = ").append(refdEntity).append(".").append(refdAttr);
      }
    }

    // The "where .. <join predicates>" part done
    //

    detailedQuery.append("select \n");
    if (rso.getQueryHint(queryGroup)!=null && rso.getQueryHint(queryGroup) != "")
    {
      detailedQuery.append(" ").append(rso.getQueryHint(queryGroup)).append(" ");
    }

    /* Note that the select clause lists only attributes with stored
     * attribute value or is keyAttr or is searchable
     * this is also the output part of the statement or the projection
     */
    EntityAttrDef[] attrs;
    boolean custom;
    for (int i =0; i<entities.length ; i++)
    {
      custom = entities[i].getEntityType().equalsIgnoreCase("CUSTOM");
      // Custom entities always contribute columns but never appear in the from list.
      if (!referenceEntities.containsKey(entities[i].getEntityAlias()) && !custom)
        continue;

      attrs = rso.getEntityAttrs(queryGroup, entities[i]);
      //BEGIN Each table is listed with its alias so that columns can be qualified

      if (!custom) {
        if (firstTbl) {
          fromList.append(entities[i].getEntityName());
          fromList.append(" " + entities[i].getEntityAlias());
          firstTbl = false;
        }
        else {
          fromList.append(", ").append(entities[i].getEntityName());
          fromList.append(" " + entities[i].getEntityAlias());
        }

      }
      //END

      for (int j=0; j<attrs.length; j++)
      {
        //Need to project all columns defined for query group
        if (!(attrs[j].isStored() || attrs[j].isSearchable() || attrs[j].isPrimaryKey()))
          continue;

        // An attribute whose transform type is "Query" (any case) is emitted as its name as-is,
        // not qualified by the entity alias, and uses its own alias.
        boolean notCustAttr =
          (attrs[j].getTransformType() == null
           || !(attrs[j].getTransformType().equalsIgnoreCase("Query")));

        if (notCustAttr && !custom)
        {
          attr = entities[i].getEntityAlias() + "." + attrs[j].getAttrName();
        } else
        {
          attr = attrs[j].getAttrName();
        }
        // Only the very first column across all entities has no leading comma.
        attr = firstCol ? attr : ", \n" + attr;

        if (notCustAttr && !custom)
        {
          alias = rso.getAttrAlias(queryGroup, entities[i].getEntityAlias(), attrs[j].getAttrName());
        }
        else
        {
          alias = attrs[j].getAttrAlias();
        }

        // The alias is double-quoted, so the SQL column label keeps its exact case.
        detailedQuery.append(attr).append(" \"" + alias + "\"");

        firstCol = false;
      }
    }

    // fromList is empty when no non-custom entity was listed.
    detailedQuery.append("\n from ").append(fromList.toString());
    detailedQuery.append(whereList.toString());

    //still missing is the addnlpredicate that would complete the query
    if (rso.getAddnPredicate(queryGroup)!=null && rso.getAddnPredicate(queryGroup) != "")
      detailedQuery.append(rso.getAddnPredicate(queryGroup));


    return detailedQuery.toString();
  }

}
