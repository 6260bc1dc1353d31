package com.dranetor.xml.serialization;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Tracks ids for one serialization pass. All ids come from one counter that starts at 1, so 0 can
 * mean "no id".
 */
public class XMLSerializationContext
{

   private Map<Integer, Object> objectsById = new HashMap<Integer, Object>();

   /**
    * Keyed by reference identity, not equals(), so two equal but distinct objects get separate ids
    * here.
    */
   private Map<Object, Integer> idsByObject = new IdentityHashMap<Object, Integer>();

   /**
    * Options objects registered through registerOptionsId, grouped by runtime class name, so
    * findExistingId only compares content within one class.
    */
   private Map<String, Map<Object, Integer>> idsByClassName = new HashMap<String, Map<Object, Integer>>();

   /**
    * Shared by getContentObjectID, registerOptionsId and getObjectID. Each call consumes one
    * value.
    */
   private int nextObjectId = 1;

   private String rootName = "";

   /**
    * 创建 XMLSerializationContext 的一个实例
    */
   public XMLSerializationContext()
   {
   }

   /**
    * 查找现有id方法
    * 
    * @param object
    *           -
    * @return int
    */
   int findExistingId(Object object)
   {
      // The simple case, first:
      Object idAsObject = this.idsByObject.get(object);
      if (idAsObject != null)
      {
         return ((Integer) idAsObject).intValue();
      }

      /*
       * The more complex case - in which the object can be considered the same,
       * content-wise as another. Note that this isn't general, but it's
       * serialization options.
       */
      if (object instanceof IXMLSerializationOptions)
      {
         IXMLSerializationOptions options = (IXMLSerializationOptions) object;
         String className = options.getClass().getName();
         Map<Object, Integer> idsByOptionsObject = this.idsByClassName.get(className);
         if (idsByOptionsObject != null)
         {
            Iterator<Object> iter = idsByOptionsObject.keySet().iterator();
            while (iter.hasNext())
            {
               Object registeredOptionsObject = iter.next();
               // Only clonable objects can be compared by content, in both directions.
               if (registeredOptionsObject instanceof IXMLClonable)
               {
                  // A match requires each side to report the other's content, not just one
                  // direction.
                  IXMLClonable clonable = (IXMLClonable) options;
                  if (clonable.hasContent(registeredOptionsObject)
                        && ((IXMLClonable) registeredOptionsObject).hasContent(options))
                  {
                     return idsByOptionsObject.get(registeredOptionsObject).intValue();
                  } // else this one isn't the same, keep looking
               }
            }
         }
      }

      // 0 means no match. Real ids start at 1, so callers can test for greater than 0.
      return 0;
   }

   /**
    * 获得ContentObject辑ID方法
    * 
    * @return int
    */
   public int getContentObjectID()
   {
      // Hands out an id without recording any object under it.
      return (this.nextObjectId++);
   }

   /**
    * 注册选项ID
    * 
    * @param IXMLSerializationOptions
    *           - options
    * @return int
    */
   int registerOptionsId(IXMLSerializationOptions options)
   {
      String className = options.getClass().getName();
      Map<Object, Integer> idsForThisTypeMap = this.idsByClassName.get(className);
      if (idsForThisTypeMap == null)
      {
         idsForThisTypeMap = new HashMap<Object, Integer>();
         // Stores the id that is about to be returned. For example, with nextObjectId at 5 this
         // stores 5, returns 5 and leaves 6. Keys use equals(), so an options object equal to one
         // already registered replaces that entry's id.
         idsForThisTypeMap.put(options, new Integer(this.nextObjectId));
         this.idsByClassName.put(className, idsForThisTypeMap);
      }
      else
      {
         idsForThisTypeMap.put(options, new Integer(this.nextObjectId));
      }

      return this.nextObjectId++;
   }

   /**
    * 获得对象方法
    * 
    * @param int -
    *           id
    * @return Object
    */
   public Object getObject(int id)
   {

      Object result = this.objectsById.get(new Integer(id));

      // Replace skippable objects with a clone of themselves for safety.
      if (result instanceof IXMLSerializationOptions)
      {
         IXMLSerializationOptions options = (IXMLSerializationOptions) result;
         // The caller gets the clone, not the instance stored under the id. Returns null for an
         // unknown id.
         if (options.skipWritingIdenticalObject() && options instanceof IXMLClonable)
         {
            result = ((IXMLClonable) options).clone(true);
         }
      }

      return result;
   }

   /**
    * 获得对像辑ID方法
    * 
    * @param obj
    *           -
    * @return int
    */
   public int getObjectID(Object obj)
   {
      Object idAsObject = this.idsByObject.get(obj);
      if (idAsObject == null)
      {
         Integer id = new Integer(this.nextObjectId++);
         // A null object still gets an id but is not recorded, so every call for it yields a new
         // id.
         if (obj != null)
         {
            this.idsByObject.put(obj, id);
         }
         // This is the id just assigned, because the counter was already advanced.
         return (this.nextObjectId - 1);
      }
      return (((Integer) idAsObject).intValue());
   }

   /**
    * 获得根名称方法
    * 
    * @return String
    */
   String getRootName()
   {
      return this.rootName;
   }

   /**
    * 检查是否可跳过对象方法
    * 
    * @param Object -
    *           skippable
    * @return boolean
    */
   boolean isSkippableObject(Object skippable)
   {
      // Same condition as the clone in getObject. Both interfaces are required.
      if (skippable instanceof IXMLSerializationOptions && skippable instanceof IXMLClonable)
      {
         IXMLSerializationOptions options = (IXMLSerializationOptions) skippable;
         if (options.skipWritingIdenticalObject())
         {
            return true;
         }
      }
      return false;
   }

   /**
    * 重置方法
    */
   public void reset()
   {
      this.objectsById.clear();
      this.idsByObject.clear();

      Iterator iter = this.idsByClassName.values().iterator();
      while (iter.hasNext())
      {
         Map map = (Map) iter.next();
         map.clear();
      }
      this.idsByClassName.clear();
      // Ids restart at 1 after a reset, so ids from an earlier pass can repeat.
      this.nextObjectId = 1;
   }

   /**
    * 设置对象方法
    * 
    * @param int -
    *           id
    * @param Object -
    *           object
    */
   public void setObject(int id, Object object)
   {
      // Replaces any object already stored under this id.
      this.objectsById.put(new Integer(id), object);
   }

   /**
    * 设置根名称方法
    * 
    * @param String -
    *           name
    */
   void setRootName(String name)
   {
      this.rootName = name;
   }
}
